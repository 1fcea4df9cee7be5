/*
 * Loads the region dictionary from the server and keeps it in memory as several views built in one
 * pass. loadAreaDict clears the cache, saves the dictionary version, and fills index-aligned top,
 * second and third level lists plus a flat list. It then sorts a copy of the flat list by pinyin
 * initial on a pool thread and swaps the sorted copy and its initial-letter index back in on the
 * main thread. findAreaByNames walks the aligned lists, while findArea and getInitialIndex use the
 * flat list, so lookups find nothing until a load has finished.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.annotation.SuppressLint;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.dict.AreaBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDataBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 地区字典表 </>
 */
public class AreaDictManager {

    private static AreaDictManager instance;

    /**
     * Top-level nodes in response order; position i here matches position i in areaGroups and
     * districtGroups.
     */
    private LinkedList<AreaDictBean> allAreas = new LinkedList<>();

    /**
     * For each top node, its second-level entries, or just the node itself when it has only two
     * levels.
     */
    private LinkedList<ArrayList<AreaDictBean>> areaGroups = new LinkedList<>();

    /**
     * Indexed as [top][second], each element is the third-level list under that second-level
     * entry, so districtGroups.get(i).size() equals areaGroups.get(i).size().
     */
    private List<ArrayList<ArrayList<AreaDictBean>>> districtGroups = new ArrayList<>();

    /**
     * Second-level entries plus two-level top nodes, without duplicates; after a load it is
     * re-sorted by pinyin initial, so its order no longer matches the aligned lists.
     */
    private List<AreaDictBean> areaFlatList = new ArrayList<>();

    private Map<String, Integer> initialIndexMap = new HashMap<>();

    public static AreaDictManager getInstance() {
        if (instance == null) {
            instance = new AreaDictManager();
        }
        return instance;
    }

    // 清空缓存
    private void clearCache() {
        // All five are cleared together so a reload rebuilds aligned lists instead of appending to
        // stale ones.
        allAreas.clear();
        areaGroups.clear();
        districtGroups.clear();
        areaFlatList.clear();
        initialIndexMap.clear();
    }

    // 加载地区字典表
    @SuppressLint("CheckResult")
    public void loadAreaDict ()   {
        // flatMap comes after observeOn, so the list building in apply and the success consumer
        // both run on the main thread.
        ApiRequest.getInstance().getAreaDict(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<ApiBean<AreaDataBean>, Observable<List<AreaDictBean>>>() {
                    @Override
                    public Observable<List<AreaDictBean>> apply(ApiBean<AreaDataBean> apiBean)  throws Exception{
                        // Only code 0 is processed; any other code skips the clear, so the
                        // previous cache stays in place.
                        if (apiBean.getCode() == 0) {
                            clearCache();
                            // The version is saved before the list is checked, so it is stored
                            // even when the response carries no areas.
                            SharedPrefsHelper.getInstance().saveInt(App.getInstance().getApplicationContext(),apiBean.getData().getDataVersion(),"dictVersionCode");
                            final List<AreaDictBean> indusList = apiBean.getData().getIndustry_type();
                            if (indusList != null && indusList.size() != 0) {
                                // 处理以便后续便于使用
                                for (AreaDictBean bean: indusList){
                                    allAreas.add(bean);
                                    // level2 列表
                                    List<AreaDictBean> indusSubList = bean.getNextArray();
                                    ArrayList<AreaDictBean> mLevel2List = new ArrayList<>();
                                    // level3 列表
                                    ArrayList<AreaDictBean> mLevel3List = new ArrayList<>();
                                    ArrayList<ArrayList<AreaDictBean>> level2Ygroup = new ArrayList<>();
                                    // A first child with no children marks a two-level node. The
                                    // node then stands in as its own single second-level entry,
                                    // and its children become the one third-level list, which
                                    // keeps the three lists aligned. Only the first child is
                                    // checked; a node without children counts as two-level too.
                                    if(indusSubList.size() == 0 || indusSubList.get(0).getNextArray().size() == 0){
                                        mLevel2List.add(bean);
                                        areaGroups.add(mLevel2List);

                                        for (AreaDictBean bean3: indusSubList){
                                            mLevel3List.add(bean3);
                                        }
                                        level2Ygroup.add(mLevel3List);
                                        districtGroups.add(level2Ygroup);

                                        if(!areaFlatList.contains(bean)){
                                            areaFlatList.add(bean);
                                        }
                                    } else {
                                        // Three-level node: each child becomes a second-level
                                        // entry and a flat-list entry, and its own children form
                                        // the third-level list at the same index in level2Ygroup.
                                        for (AreaDictBean bean1: indusSubList){
                                            mLevel2List.add(bean1);
                                            // contains relies on AreaDictBean's equals, so an
                                            // entry equal to one already added is skipped.
                                            if(!areaFlatList.contains(bean1)){
                                                areaFlatList.add(bean1);
                                            }
                                            List<AreaDictBean> indusSubList2 = bean1.getNextArray();
                                            // A fresh list per child keeps each second-level
                                            // entry's districts separate; reusing one list would
                                            // merge them.
                                            mLevel3List = new ArrayList<>();
                                            for (AreaDictBean bean2: indusSubList2){
                                                mLevel3List.add(bean2);
                                            }
                                            level2Ygroup.add(mLevel3List);
                                        }
                                        areaGroups.add(mLevel2List);
                                        districtGroups.add(level2Ygroup);
                                    }
                                }
                                // A hand-built Observable that emits the list once through onNext
                                // and then completes.
                                return new Observable<List<AreaDictBean>>() {
                                    @Override
                                    protected void subscribeActual(Observer<? super List<AreaDictBean>> observer) {
                                        observer.onSubscribe(Disposables.empty());
                                        observer.onNext(indusList);
                                        observer.onComplete();
                                    }
                                };
                            }
                        }
                        // RxJava 2 rejects a null from the flatMap function with a
                        // NullPointerException, so this path ends in the empty error consumer and
                        // the sorting step does not run.
                        return null;
                    }
                }).subscribe(new Consumer<List<AreaDictBean>>() {
            @Override
            public void accept(List<AreaDictBean> list) throws Exception {
                // 获取索引
                // UI线程，重量级操作需要放在子线程中
                final List<AreaDictBean> snapshot = new ArrayList<>(areaFlatList);
                final List<AreaDictBean> sortedList = new ArrayList<>(areaFlatList);
                ThreadPoolUtils.execute(new Runnable(){
                    @Override
                    public void run() {
                        // PinyinComparator looks only at the first character, and Collections.sort
                        // is stable, so entries sharing an initial keep their build order.
                        Collections.sort(sortedList, new PinyinComparator());
                        final Map<String, Integer> indexMap = new HashMap<>();
                        for (AreaDictBean bean: sortedList) {
                            String pinyin,index;
                            pinyin = Pinyin.toPinyin(bean.getZoneName(), ",");
                            // Needs a non-empty zone name, because substring(0,1) throws on an
                            // empty pinyin string.
                            index = pinyin.substring(0,1);
                            //首次出现该索引时才添加到列表中
                            if (!indexMap.containsKey(index)){
                                // indexOf finds the first equal element. With initials B, B, C, S
                                // in sorted order, the map becomes B to 0, C to 2 and S to 3.
                                indexMap.put(index, sortedList.indexOf(bean));
                            }
                        }
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                // If another load changed the flat list meanwhile, this result is
                                // stale and is dropped, leaving the newer data for its own sort.
                                if (!areaFlatList.equals(snapshot)) {
                                    return;
                                }
                                // The list and map are refilled in place, so references already
                                // handed out by getAreaList and getInitialIndex see the new
                                // contents.
                                areaFlatList.clear();
                                areaFlatList.addAll(sortedList);
                                initialIndexMap.clear();
                                initialIndexMap.putAll(indexMap);
                            }
                        });
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    // 获取所有地区列表
    public List<AreaDictBean> getAreaList() {
        // Returns the live list, not a copy; its order is build order until the sort step has been
        // applied, then pinyin order.
        return areaFlatList;
    }

    // 获取索引 index
    public Map<String, Integer> getInitialIndex(){
        // Returns the shared map, which stays empty until a load's sort step has completed.
        if (initialIndexMap != null){
            return initialIndexMap;
        }else {
            String pinyin,index;
            for (AreaDictBean bean: areaFlatList) {
                pinyin = Pinyin.toPinyin(bean.getZoneName(), ",");
                index = pinyin.substring(0,1);
                //首次出现该索引时才添加到列表中
                if (!initialIndexMap.containsKey(index)){
                    initialIndexMap.put(index, areaFlatList.indexOf(bean));
                }
            }
        }
        return initialIndexMap;
    }

    /**
     * 获取地点名称对应的地点代码
     *
     * @param zoneName
     * @return
     */
    public AreaDictBean findArea(String zoneName) {
        // Linear scan of the flat list; the first entry whose name matches ignoring case wins, and
        // null is returned when none does or zoneName is null.
        List<AreaDictBean> allAreas = getAreaList();
        for (AreaDictBean indus : allAreas) {
            if (indus.getZoneName().equalsIgnoreCase(zoneName)) {
                return indus;
            }
        }
        return null;
    }
    /**
     * Maps free-text names to a third-level entry through the aligned lists. A dictionary name
     * matches when the given name contains it, so a name with an added suffix still matches the
     * shorter dictionary name, and the first such entry in list order wins. At each level an
     * unmatched name falls back to position 0. The names must be non-null and a load must have
     * finished, or the calls below throw.
     */
    public AreaBean findAreaByNames(String provinceName, String cityName, String districtName){
        // 未匹配时默认取第一项
        int oneNodePosition = 0;
        LogUtils.errorMessage("provinceName : " + provinceName + " ; cityName : " + cityName + "; districtName : " + districtName);
        for (AreaDictBean bean: allAreas) {
            if (provinceName.contains(bean.getZoneName())){
                oneNodePosition = allAreas.indexOf(bean);
                break;
            }
        }
        int twoNodePosition = 0;
        // For a two-level top node this list holds only the node itself, so twoNodePosition stays
        // 0 whatever the city name is.
        for (AreaDictBean bean: areaGroups.get(oneNodePosition)) {
            if (cityName.contains(bean.getZoneName())){
                twoNodePosition = areaGroups.get(oneNodePosition).indexOf(bean);
                break;
            }
        }
        int threeNodePosition = 0;
        for (AreaDictBean bean: districtGroups.get(oneNodePosition).get(twoNodePosition)) {
            if (districtName.contains(bean.getZoneName())){
                threeNodePosition = districtGroups.get(oneNodePosition).get(twoNodePosition).indexOf(bean);
                break;
            }
        }

        // If the chosen third-level list is empty, get(0) throws IndexOutOfBoundsException.
        return districtGroups.get(oneNodePosition).get(twoNodePosition).get(threeNodePosition);
    }


    public LinkedList<AreaDictBean> getAllAreas() {
        // Returns the internal list itself, so changes made by callers affect findAreaByNames.
        return allAreas;
    }

    /**
     * Orders entries by the first character of their pinyin only, so two names with the same
     * initial compare as equal.
     */
    private class PinyinComparator implements Comparator<AreaDictBean> {

        @Override
        public int compare(AreaDictBean AreaDictBean, AreaDictBean AreaDictBean2) {
            AreaDictBean IndustryDictBean1 = (AreaDictBean) AreaDictBean;
            AreaDictBean IndustryDictBean2 = (AreaDictBean) AreaDictBean2;
            return comparePinyin(IndustryDictBean1, IndustryDictBean2);
        }

        public int comparePinyin(AreaDictBean one, AreaDictBean two) {

            String pingyin1 = Pinyin.toPinyin(one.getZoneName(), ",");
            String pingyin2 = Pinyin.toPinyin(two.getZoneName(), ",");

            pingyin1 = pingyin1.substring(0,1);
            pingyin2 = pingyin2.substring(0,1);

            return pingyin1.compareTo(pingyin2);
        }
    }
}
