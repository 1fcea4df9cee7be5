/*
 * Loads one page of help questions and passes its list to the view. The request is first bound to
 * the lifecycle of the view's context. It is then wrapped by the default loading transformer,
 * which takes that same context.
 */
package cn.com.zallaro.shellbusiness.presenter.help;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.help.QuestionHelpBean;
import cn.com.zallaro.shellbusiness.contract.help.QuestionContract;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.loading.LoadingTransformer;

public class QuestionHelpPresenter {

    private QuestionContract.View2 view;

    public QuestionHelpPresenter(QuestionContract.View2 view) {
        this.view = view;
    }

    public void loadQuestionHelpList(int pageCurr,int pageSize){
        ApiRequest.getInstance().getQuestionHelpList(pageCurr,pageSize)
                .compose(view.getAppContext().bindToLifecycle())
                .compose(LoadingTransformer.defaultLoadingTransformer(view.getAppContext()))
                .subscribe(new LoadingObserver<ApiBean<QuestionHelpBean>>() {
                    @Override
                    public void onSuccess(ApiBean<QuestionHelpBean> questionHelpBeanApiBean) {
                        // The response code is not checked here, so whatever list the data holds
                        // goes straight to the view. A failure reaches an empty callback.
                        view.showQuestionList(questionHelpBeanApiBean.getData().getList());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }
}
