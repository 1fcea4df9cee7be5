/*
 * Backend stand-in (see BackendServer): accounts, SMS codes, tokens and the company profile.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    /** businessType of user/getValidateCode: 1 registers a new phone, the others serve an existing account. */
    private static final String REGISTER = "1";
    /**
     * Eleven digits: a 1, then a digit from 2 to 9, then nine more, so "13800000000" passes and
     * "12345" or "10000000000" fail.
     */
    private static final String PHONE = "^1[2-9][0-9]{9}$";

    private Accounts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("user/getValidateCode", call -> {
            String phone = phone(call);
            boolean known = store.accounts.containsKey(phone);
            // The request fails when the businessType's expectation disagrees with the store. Type
            // "1" with a known phone gives true == true and "already registered". Type "2" with an
            // unknown phone gives false == false and "not registered". A missing businessType
            // reads as "", so it is treated as serving an existing account.
            if (REGISTER.equals(call.param("businessType")) == known) {
                throw new BackendServer.ApiError(BackendServer.FAILED, known ? "该手机号已注册" : "该手机号未注册");
            }
            store.newSmsCode(phone);
            return null;
        });
        server.route("user/verifyVerificationSMS", call -> {
            // Only checks the code and leaves it stored, so a later register or resetPwd with the
            // same code still passes.
            checkCode(call, store, phone(call));
            return null;
        });
        server.route("user/register", call -> {
            String phone = phone(call);
            // The duplicate check runs before the code check, so a known phone is refused as
            // registered even when its code is wrong.
            if (store.accounts.containsKey(phone)) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该手机号已注册");
            }
            checkCode(call, store, phone);
            Store.Account account = new Store.Account(phone, call.need("password"));
            store.accounts.put(phone, account);
            // The code is dropped once used, so registering or resetting again needs a fresh
            // getValidateCode.
            store.smsCodes.remove(phone);
            return session(store, account);
        });
        server.route("user/passwordLogin", call -> {
            Store.Account account = store.accounts.get(phone(call));
            if (account == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "该手机号未注册");
            }
            // A missing password reads as "" and fails the comparison without a null.
            if (!account.password.equals(call.param("password"))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "密码错误");
            }
            return session(store, account);
        });
        server.route("user/modifyPwd", call -> {
            // Throws TOKEN_INVALID or BANNED before the old password is compared.
            Store.Account account = call.account();
            if (!account.password.equals(call.param("oldPwd"))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "原密码错误");
            }
            account.password = call.need("newPwd");
            // Removes every token bound to this same account object, the caller's own included, so
            // each session has to log in again.
            store.tokens.values().removeIf(a -> a == account);
            return null;
        });
        server.route("user/resetPwd", call -> {
            String phone = phone(call);
            Store.Account account = store.accounts.get(phone);
            if (account == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "该手机号未注册");
            }
            // A phone without an account gets NOT_FOUND before its code is looked at.
            checkCode(call, store, phone);
            account.password = call.need("newPwd");
            store.smsCodes.remove(phone);
            return null;
        });
        server.route("user/logOut", call -> {
            // Any token is accepted here, an unknown or empty one included, and the reply is still
            // OK.
            store.tokens.remove(call.token());
            return null;
        });
        // save may create the profile; update needs one to exist already.
        server.route("company/info/save", call -> saveCompany(call, true));
        server.route("company/info/update", call -> saveCompany(call, false));
        server.route("company/info/getInfo", call -> {
            Store.Account account = call.account();
            if (account.company == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "请先完善企业资料");
            }
            return company(account);
        });
    }

    private static String phone(BackendServer.Call call) throws BackendServer.ApiError {
        String phone = call.need("telephone");
        if (!phone.matches(PHONE)) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "手机号格式不正确");
        }
        return phone;
    }

    static void checkCode(BackendServer.Call call, Store store, String phone) throws BackendServer.ApiError {
        String sent = store.smsCodes.get(phone);
        // sent is null when no code was requested for this phone. A missing verifyCode reads as ""
        // and never matches a stored code.
        if (sent == null || !sent.equals(call.param("verifyCode"))) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "验证码错误");
        }
    }

    private static Map<String, String> session(Store store, Store.Account account) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", store.newToken(account));
        data.put("userId", account.userId);
        return data;
    }

    /** Saves the profile fields given; a first save needs the company name. */
    private static Object saveCompany(BackendServer.Call call, boolean first) throws BackendServer.ApiError {
        Store.Account account = call.account();
        // Only creating a profile needs simpleName and seeds status, money and the pay-password
        // flag. A save on an existing profile acts like update.
        if (account.company == null) {
            if (!first) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "请先完善企业资料");
            }
            call.need("simpleName");
            account.company = new LinkedHashMap<>();
            account.company.put("identityStatus", 0);
            account.company.put("totalMoney", 0);
            account.company.put("isSetPayPwd", false);
        }
        // Every other parameter is stored as text under its own name, unknown keys too, and comes
        // back from company().
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("appCode") && !e.getKey().equals("valid_tag")) {
                account.company.put(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    static Map<String, Object> company(Store.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        // Profile fields not filled in yet are answered as empty text, as the app sends them back on save.
        for (String field : new String[]{"fullName", "simpleName", "adminName", "email", "logo", "address", "introduction", "scale", "trade"}) {
            data.put(field, "");
        }
        // Stored fields overwrite the empty defaults. The lines after them then replace the ids,
        // the phone, totalMoney (from the balance) and isSetPayPwd (from whether a pay password is
        // set), whatever the profile holds.
        data.putAll(account.company);
        data.put("id", account.userId);
        data.put("userId", account.userId);
        data.put("loginNo", account.telephone);
        data.put("totalMoney", Wallet.money(account.balance));
        data.put("isSetPayPwd", account.payPassword != null);
        return data;
    }
}
