/*
 * Fetches the "question_type" dictionary for the feedback form and submits completed feedback. The
 * dictionary load turns the server response into picker items inside a flatMap, so the view
 * receives the raw DictBean list first and the picker options second. Submitting reports the
 * outcome by toast, or for code 10005 by an EventBus event. It shows no loading dialog.
 */
package cn.com.zallaro.shellbusiness.presenter.help;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract.help.DictContract;
import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter{

    private DictContract.View2 view;

    public FeedbackPresenter(DictContract.View2 view) {
        this.view = view;
    }

    /**
     * 初始化问题类型
     */
    public void loadQuestionTypes(){
        ApiRequest.getInstance().getDictType("question_type")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ApiBean<IndustryTypeBean>, Observable<List<PickerItem>>>() {
                    @Override
                    public Observable<List<PickerItem>> apply(ApiBean<IndustryTypeBean> industryTypeBeanApiBean) throws Exception {
                        final List<PickerItem> options = new ArrayList<>();
                        if(industryTypeBeanApiBean.getCode() == 0){
                            List<DictBean> dictList = industryTypeBeanApiBean.getData().getQuestion_type();
                            view.showDictList(dictList);
                            for(DictBean dict : dictList){
                                // Each item's key is the position that indexOf finds, so [A, B]
                                // gives (0, "A") and (1, "B"). If two entries are equal, both get
                                // the first one's index.
                                options.add(new PickerItem(dictList.indexOf(dict), dict.getLabel()));
                            }
                        }
                        // When the code is not 0, the options list stays empty and the view still
                        // receives it. The returned Observable emits the list once and then
                        // completes.
                        return new Observable<List<PickerItem>>() {
                            @Override
                            public void subscribeActual(Observer<? super List<PickerItem>> observer) {
                                observer.onSubscribe(Disposables.empty());
                                observer.onNext(options);
                                observer.onComplete();
                            }
                        };
                    }
                }).subscribe(new Consumer<List<PickerItem>>() {
            @Override
            public void accept(List<PickerItem> pickerItems) throws Exception {
                view.showDictOptions(pickerItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.errorMessage(throwable.toString());
            }
        });
    }
    /**
     * 提交反馈
     */
    public void submitFeedback(Map<String,Object> params){
        ApiRequest.getInstance().submitFeedBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiBean>() {
                    @Override
                    public void accept(ApiBean apiBean) throws Exception {
                        if(apiBean.getCode() == 0){
                            // Only codes 0 and 10005 reach the user or the bus. Any other code
                            // ends without a call.
                            view.toast("提交成功");
                        }else if(apiBean.getCode() == 10005){
                            // The event goes to the default EventBus with a true flag and the same
                            // 10005 code, so a registered subscriber handles it rather than this
                            // view.
                            EventBus.getDefault().post(new CountFlag(true, 10005));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.errorMessage(throwable.toString());
                        // Network and parse errors are logged and shown as a generic failure
                        // toast.
                        view.toast("提交失败,请检查提交内容是否合法!");
                    }
                });
    }
}
