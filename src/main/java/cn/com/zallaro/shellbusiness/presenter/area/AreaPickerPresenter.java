/*
 * Builds a three-column area picker dialog and fills it from the area dictionary fetched over the
 * network. loadAreas stores the dictionary version and flattens the nested area tree into three
 * parallel lists. It hands those lists to the view and to the picker. When the user confirms, the
 * picker's select callback turns the three column indices back into entries from the same lists.
 * It writes the joined names into areaText if one is set and reports them to the
 * AreaSelectListener. The callback indexes into lists that loadAreas fills, so it depends on a
 * successful load having run first.
 */
package cn.com.zallaro.shellbusiness.presenter.area;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDataBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.contract.area.AreaContract;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;
import cn.com.zallaro.ytlibrary.view.picker.ScalePickerListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melvelio.shellbusiness.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerPresenter {

    private AreaContract.View2 view;
    private TextView areaText;
    private OptionsPickerView pickerView;
    private AreaSelectListener areaListener;
    /**
     * The three lists run in parallel: index i here matches secondLevelAreas.get(i) and
     * thirdLevelAreas.get(i), and thirdLevelAreas.get(i).get(j) holds the children of
     * secondLevelAreas.get(i).get(j).
     */
    private List<AreaDictBean> firstLevelAreas = new ArrayList<>();
    private List<ArrayList<AreaDictBean>> secondLevelAreas = new ArrayList<>();
    private List<ArrayList<ArrayList<AreaDictBean>>> thirdLevelAreas = new ArrayList<>();
    private ScalePickerListener selectListener;

    /**
     * The picker is built once here, and its select callback reads the list fields directly, so
     * data added later by loadAreas is visible to it without rebuilding the dialog.
     */
    public AreaPickerPresenter(AreaContract.View2 view, Context context, AreaSelectListener areaListener) {
        this.view = view;
        this.areaListener = areaListener;

        //选择区域的初始化
        pickerView = new OptionsPickerView<>(
                new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {

                        if (selectListener != null) {
                            selectListener.onScalePicked(option1, option2, option3);
                        }
                        // The second-column entry is taken only when at least one second-level
                        // list exists; otherwise opt1 stays null.
                        AreaDictBean opt1 = null;
                        if (secondLevelAreas.size() != 0) {
                            opt1 = secondLevelAreas.get(option1).get(option2);
                        }
                        AreaDictBean opt2 = null;
                        // A given first/second pair may have an empty third-level list; opt2 then
                        // stays null and an empty string stands in for the third name below.
                        if (thirdLevelAreas.size() != 0 && thirdLevelAreas.get(option1).get(option2).size() != 0) {
                            opt2 = thirdLevelAreas.get(option1).get(option2).get(option3);
                        }
                        if (areaText != null) {
                            // The three names are joined with no separator, e.g. top area "B",
                            // second "P", third "p2" give "BPp2"; for an area flattened by the
                            // no-subordinate branch in loadAreas, the top name appears twice, as
                            // in "AAY".
                            areaText.setText(firstLevelAreas.get(option1).getZoneName());
                            areaText.append(opt1.getZoneName());
                            areaText.append(opt2 != null ? opt2.getZoneName() : "");
                        }
                        if (areaListener != null) {
                            areaListener.onAreaSelected(firstLevelAreas.get(option1).getZoneName(),
                                    opt1.getZoneName(), opt2 != null ? opt2.getZoneName() : "");
                        }
                    }
                })
                        .setLayoutRes(R.layout.dialog_chooseyear, new CustomListener() {
                            @Override
                            public void customLayout(View v) {

                                // The custom layout must contain both finishTv and cancelTv,
                                // because both views are used without a null check.
                                final TextView finiView = (TextView) v.findViewById(R.id.finishTv);
                                final TextView cancelView = (TextView) v.findViewById(R.id.cancelTv);
                                finiView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Finish runs both picker calls in this order, while
                                        // cancel below runs only the second one.
                                        pickerView.a();
                                        pickerView.g();
                                    }
                                });
                                cancelView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        pickerView.g();
                                    }
                                });
                            }
                        })
                        .a("选择所在区域")
                        .a(0x4D000000)
        );


    }

    /**
     * 区域选择
     */
    public void loadAreas() {

        // Fetches the area dictionary and rebuilds the picker data from it, then passes the result
        // to the view and the picker.
        ApiRequest.getInstance()
                .getAreaDict(0, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ApiBean<AreaDataBean>, Observable<List<AreaDictBean>>>() {
                    @Override
                    public Observable<List<AreaDictBean>> apply(ApiBean<AreaDataBean> msg) throws Exception {
                        // Only code 0 is handled; any other code yields an empty stream, so
                        // neither the view nor the picker is updated.
                        if (msg.getCode() == 0) {

                            //保存字典表的版本
                            SharedPrefsHelper.getInstance().saveInt(view.getAppContext(), msg.getData().getDataVersion(), "dictVersionCode");
                            final List<AreaDictBean> areas = msg.getData().getIndustry_type();
                            // A null or empty area list ends the stream empty after the dictionary
                            // version has already been saved.
                            if (areas == null || areas.size() == 0) {
                                return Observable.empty();
                            }
                            for (AreaDictBean area : areas) {
                                firstLevelAreas.add(area);
                                List<AreaDictBean> zoneDicts = area.getNextArray();
                                ArrayList<AreaDictBean> secondDataBean = new ArrayList<>();
                                ArrayList<AreaDictBean> thirdBeans = new ArrayList<>();
                                ArrayList<ArrayList<AreaDictBean>> thirdLv = new ArrayList<>();
                                //如果没有下属地区
                                if (zoneDicts.size() == 0 || zoneDicts.get(0).getNextArray().size() == 0) {

                                    // If an area has no sub-areas, or its first sub-area has no
                                    // children, the area is repeated as its own single
                                    // second-level entry and its direct sub-areas become the third
                                    // column. For example, A with children [X, Y] gives second [A]
                                    // and third [[X, Y]].
                                    secondDataBean.add(area);
                                    secondLevelAreas.add(secondDataBean);

                                    ArrayList<AreaDictBean> tempThirdBean = new ArrayList<>();
                                    for (AreaDictBean areaBean : zoneDicts) {
                                        tempThirdBean.add(areaBean);
                                    }
                                    thirdLv.add(tempThirdBean);
                                    thirdLevelAreas.add(thirdLv);
                                    continue;
                                }
                                // In the normal three-level case, each sub-area becomes a
                                // second-column entry and its children form the matching
                                // third-column list. For example, B with P[p1, p2] and Q[q1] gives
                                // second [P, Q] and third [[p1, p2], [q1]].
                                for (AreaDictBean zone : zoneDicts) {
                                    secondDataBean.add(zone);
                                    List<AreaDictBean> tmpZoneBeans = zone.getNextArray();
                                    ArrayList<AreaDictBean> tempThirdBean = new ArrayList<>();
                                    for (AreaDictBean areaBean : tmpZoneBeans) {
                                        tempThirdBean.add(areaBean);
                                    }
                                    Logger2.logInfo(tempThirdBean.toString());
                                    thirdLv.add(tempThirdBean);
                                }
                                secondLevelAreas.add(secondDataBean);
                                thirdLevelAreas.add(thirdLv);
                            }
                            // Emits the original top-level list once and then completes, so the
                            // success consumer runs exactly once per successful load.
                            Observable<List<AreaDictBean>> observable = new Observable<List<AreaDictBean>>() {
                                @Override
                                public void subscribeActual(Observer<? super List<AreaDictBean>> observer) {
                                    observer.onSubscribe(Disposables.empty());
                                    observer.onNext(areas);
                                    observer.onComplete();
                                }
                            };
                            return observable;
                        }
                        return Observable.empty();
                    }
                }).subscribe(new Consumer<List<AreaDictBean>>() {
            @Override
            public void accept(List<AreaDictBean> msg) throws Exception {

                // The view gets the raw list together with the same three lists the picker
                // receives, so indices chosen in the picker line up with what the view holds.
                view.showAreaLists(msg, firstLevelAreas, secondLevelAreas, thirdLevelAreas);
                pickerView.a(firstLevelAreas, secondLevelAreas, thirdLevelAreas);//添加数据源
                pickerView.a(0, 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged; the view is not told that the load failed.
                Logger2.logInfo(throwable.toString());
            }
        });
    }

}
