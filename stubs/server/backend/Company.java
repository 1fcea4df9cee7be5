/*
 * Backend stand-in (see BackendServer): company certification. A submitted certification waits for
 * review (identityStatus 1); review(...) is the platform's reviewer, called by tests only: it passes
 * (2) or fails (3) it with a reason.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Company {
    /** identityStatus of the company profile: not certified, under review, certified, failed. */
    public static final int NONE = 0, REVIEWING = 1, CERTIFIED = 2, FAILED = 3;

    private Company() {
    }

    static void register(BackendServer server) {
        server.route("company/identification/save", call -> {
            Map<String, Object> company = profile(call.account());
            if (((Number) company.get("identityStatus")).intValue() == REVIEWING) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "认证审核中，请勿重复提交");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("companyName", call.need("companyName"));
            item.put("licenseNumber", call.need("licenseNumber"));
            item.put("licenseUrl", call.need("licenseUrl"));
            for (String key : new String[]{"contactName", "contactPhone", "province", "city", "area", "address", "scale", "trade"}) {
                if (!call.param(key).isEmpty()) {
                    item.put(key, call.param(key));
                }
            }
            company.put("identityStatus", REVIEWING);
            company.put("identification", item);
            return item;
        });
        server.route("company/identification/getItem", call -> {
            Object item = profile(call.account()).get("identification");
            if (item == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "未提交认证");
            }
            return item;
        });
    }

    private static Map<String, Object> profile(Store.Account account) throws BackendServer.ApiError {
        if (account.company == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "请先完善企业资料");
        }
        return account.company;
    }

    /** The reviewer's verdict on the certification under review: the full name is taken over when it passes. */
    @SuppressWarnings("unchecked")
    public static void review(Store store, String telephone, boolean passed, String reason) {
        synchronized (store) {
            Map<String, Object> company = store.accounts.get(telephone).company;
            Map<String, Object> item = (Map<String, Object>) company.get("identification");
            company.put("identityStatus", passed ? CERTIFIED : FAILED);
            item.put("reason", passed ? "" : reason);
            if (passed) {
                company.put("fullName", item.get("companyName"));
            }
        }
    }
}
