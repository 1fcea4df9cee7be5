/*
 * Loads job-seeker pages from the HTTP client and hands the parsed SeekerBean list with the total
 * count to the seeker view. Both methods send string-valued paging parameters and parse the reply
 * as a BasePageBean with fastjson. They then re-serialize its list and parse it again as
 * SeekerBean, turning the untyped page list into typed items. loadTalentList takes its parameter
 * map from the caller and checks each reply against it. loadMyTalentList builds its own map from a
 * page index and size and makes no such check.
 */
package cn.com.zallaro.shellbusiness.presenter.talent;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.shellbusiness.contract.seeker.SeekerContract;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalentPresenter {

    private SeekerContract.View2 view;

    public TalentPresenter(SeekerContract.View2 view) {
        this.view = view;
    }

    public void loadTalentList(final Map<String, String> pageMap) {
        // The caller reuses pageMap for its next request. A reply whose request no longer matches
        // it (a page asked for before a refresh or a filter change) is dropped.
        final Map<String, String> sent = new HashMap<>(pageMap);
        BaseApiRequest.getInstance().post("user/talent/getList", sent, new BaseCallback() {
            @Override
            public void responseData(String data) {
                if (!sent.equals(pageMap)) {
                    return;
                }
                // A blank body or an empty JSON object ends loading through loadFinish instead of
                // being parsed.
                if (StringUtils.isBlank(data) || data.equals("{}")) {
                    view.loadFinish();
                    return;
                }
                BasePageBean page = JSON.parseObject(data, BasePageBean.class);
                List<SeekerBean> seekers = JSON.parseArray(JSON.toJSONString(page.getList()), SeekerBean.class);
                view.showSeekerList(seekers, page.getCount());
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                if (!sent.equals(pageMap)) {
                    return;
                }
                // ERROR and TIMEOUT both show the generic error view. Any other ErrorTyp value
                // falls through with no view call.
                switch (errorTyp) {
                    case ERROR:
                        view.loadError();
                        break;
                    case NET_WORK_ERROR:
                        view.showNetWorkErrorView();
                        break;
                    case TIMEOUT:
                        view.loadError();
                        break;
                }

            }
        });
    }

    public void loadMyTalentList(int page, int rows) {
        Map<String, String> pageMap = new HashMap<>();
        // Page and size go out as strings, e.g. page 3 and rows 20 give pageIndex=3 and
        // pageSize=20.
        pageMap.put("pageIndex", page + "");
        pageMap.put("pageSize", rows + "");
        BaseApiRequest.getInstance().get("user/talent/getMyTalentList", pageMap, new BaseCallback() {
            @Override
            public void responseData(String data) {
                BasePageBean page = JSON.parseObject(data, BasePageBean.class);
                List<SeekerBean> seekers = JSON.parseArray(JSON.toJSONString(page.getList()), SeekerBean.class);
                view.showSeekerList(seekers, page.getCount());
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                // Only network errors update the view; other error types are ignored.
                if (errorTyp.equals(ErrorTyp.NET_WORK_ERROR)) {
                    view.showNetWorkErrorView();
                }

            }
        });
    }
}
