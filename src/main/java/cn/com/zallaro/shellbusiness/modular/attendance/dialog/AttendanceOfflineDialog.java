/*
 * Shows a bottom-animated dialog for an offline attendance record: its remark text and one or more
 * photos paged in a ViewPager with a page indicator. onCreateView sets the window animation and
 * the no-title feature, inflates and binds the layout, then calls showData with any info stored
 * earlier. Because of this, showData works whether it is called before or after the view exists.
 * showData fills the shared fragments list with ImageFragment pages, which the inner
 * PhotoPagerAdapter reads. onResume sizes the window to 80% of the screen width.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceInfoBean;
import cn.com.zallaro.shellbusiness.modular.attendance.ImageFragment;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.rd.PageIndicatorView;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 考勤离线DialogFragment
 */

public class AttendanceOfflineDialog extends DialogFragment {

    /**
     * Kept so showData can tell whether the layout exists yet and can look views up in it.
     */
    private View rootView;
    @BindView(R.id.btn_close_dialog)
    AppCompatButton btnCloseDialog;
    @BindView(R.id.tv_attendance_offline_explain_dialog)
    TextView tvAttendanceOfflineExplainDialog;
    @BindView(R.id.attendance_offline_dialog_view_pager)
    ViewPager attendanceOfflineDialogViewPager;
    @BindView(R.id.attendance_dialog_page_indicator_view)
    PageIndicatorView attendanceDialogPageIndicatorView;

    /**
     * Backing list for PhotoPagerAdapter. It is cleared and refilled on each showData, and a new
     * adapter is then set so the pager reads the new contents.
     */
    private List<ImageFragment> fragments = new ArrayList<>();
    private AttendanceInfoBean info;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置弹出动画
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.windowAnimations = R.style.dialog_bottom;
        getDialog().getWindow().setAttributes(windowParams);
        // requestWindowFeature has to run before the dialog gets its content view, which is why it
        // sits at the start of view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(
                R.layout.attendance_offline_dialog,
                container);
        attendanceDialogPageIndicatorView = rootView.findViewById(R.id.attendance_dialog_page_indicator_view);
        attendanceOfflineDialogViewPager = rootView.findViewById(R.id.attendance_offline_dialog_view_pager);
        btnCloseDialog = rootView.findViewById(R.id.btn_close_dialog);
        ButterKnife.bind(this, rootView);
        //pageIndicatorView绑定viewPager
        attendanceDialogPageIndicatorView.setViewPager(attendanceOfflineDialogViewPager);
        LogUtils.debugMessage("DialogFragment createView end ");
        // Replays info set before the view existed. At that point showData only stored it and
        // returned, because rootView was null.
        showData(info);
        return rootView;
    }

    public void showData(AttendanceInfoBean info) {
        LogUtils.debugMessage("DialogFragment showData start ");
        this.info = info;
        // With null info or no view yet, the info is only stored and nothing is drawn.
        if (info == null || rootView == null) {
            return;
        }
        // Falls back to direct lookups when the bound fields are still empty.
        if (tvAttendanceOfflineExplainDialog == null) {
            tvAttendanceOfflineExplainDialog = rootView.findViewById(R.id.tv_attendance_offline_explain_dialog);
            attendanceDialogPageIndicatorView = rootView.findViewById(R.id.attendance_dialog_page_indicator_view);
            attendanceOfflineDialogViewPager = rootView.findViewById(R.id.attendance_offline_dialog_view_pager);
        }
        tvAttendanceOfflineExplainDialog.setText(info.getRemark());
        //显示图片
        if (!StringUtils.isBlank(info.getPhoto())) {
            String[] photos;
            List<String> photoList = new ArrayList<>();
            fragments.clear();
            //当为多张照片时，多张照片以|分隔
            if (info.getPhoto().contains("|")) {
                photos = info.getPhoto().split("\\|");
                attendanceDialogPageIndicatorView.setVisibility(View.VISIBLE);
                attendanceDialogPageIndicatorView.setCount(photos.length);
                Collections.addAll(photoList, photos);
            }
            //单张照片
            else {
                // A single photo hides the indicator and becomes the only page.
                attendanceDialogPageIndicatorView.setVisibility(View.GONE);
                photoList.add(info.getPhoto());
            }

            for (String imgUrl : photoList) {
                fragments.add(ImageFragment.newInstance(imgUrl));
            }
            // Uses the child fragment manager because the photo pages are nested inside this
            // fragment.
            attendanceOfflineDialogViewPager.setAdapter(new PhotoPagerAdapter(getChildFragmentManager()));
        } else {
            // With no photo, the list is emptied and the adapter removed, so no pages from earlier
            // data remain.
            fragments.clear();
            attendanceDialogPageIndicatorView.setVisibility(View.GONE);
            attendanceOfflineDialogViewPager.setAdapter(null);
        }
    }

    @OnClick(R.id.btn_close_dialog)
    public void onClicked() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //宽度为屏幕宽度的80%
        getDialog().getWindow().setLayout((int) (ViewUtils.getScreenWidth(getActivity()) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 图片分页适配器
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Reads the outer fragments list, so the count and pages always follow the last showData.
         */
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
