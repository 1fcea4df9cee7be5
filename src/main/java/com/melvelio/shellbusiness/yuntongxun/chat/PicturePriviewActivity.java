/*
 * Full-screen pager that previews a list of PictureModel pictures in one of several modes picked
 * by the ACTION extra, and in selection modes lets the user tick or untick pictures. initView
 * reads the intent extras into pictures, position, preCount and selectedQueue, then attaches
 * PictureAdapter. The page listener keeps position and the title or check icon in step as the user
 * swipes. Each toggle moves the current picture between selectedQueue and deletedQueue and
 * refreshes the count label. Back hands both queues to the caller through setResult in chat modes,
 * while finish posts the ticked pictures on EventBus and closes this screen and
 * SelectPictureActivity.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;
import com.melvelio.shellbusiness.yuntongxun.chat.widget.CustomViewPager;
import com.melvelio.shellbusiness.yuntongxun.data.PictureGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The mode lives in type and action, read once in initView; initView, onPageSelected and both
 * click handlers each branch on these strings, so a new mode must be added to each of those lists.
 */
public class PicturePriviewActivity extends BaseBusinessActivity {
    @BindView(R.id.picture_preview_vp_picture_list)
    CustomViewPager picturePreviewVpPictureList;
    @BindView(R.id.picture_preview_iv_back)
    ImageView picturePreviewIvBack;
    @BindView(R.id.picture_preview_tv_title)
    TextView picturePreviewTvTitle;
    @BindView(R.id.picture_preview_iv_function)
    ImageView picturePreviewIvFunction;
    @BindView(R.id.picture_preview_llyt_top)
    LinearLayout picturePreviewLlytTop;
    @BindView(R.id.picture_preview_cbox_high)
    CheckBox picturePreviewCboxHigh;
    @BindView(R.id.picture_preview_tv_count)
    TextView picturePreviewTvCount;
    @BindView(R.id.picture_preview_tv_finish)
    TextView picturePreviewTvFinish;
    @BindView(R.id.picture_preview_llyt_bottom)
    LinearLayout picturePreviewLlytBottom;
    private String type;//类型：消息聊天界面添加（CHAT_ADD_PICTURE）
    private String action;//状态：本地相册列表中的全部照片浏览(ADDING_ALL_PICTURE_PREVIEW)、本地相册列表中的已选择照片浏览（ADDING_SELECTED_PICTURE_PREVIEW）、
    // 消息聊天中添加的全部照片预览（CHAT_ALL_PICTURE_PREVIEW）、消息聊天中的已选照片预览（CHAT_SELECTED_PICTURE_PREVIEW）、
    // 消息聊天中的照片消息列表预览（CHAT_PICTURE_LIST_PREVIEW）、发送的照片信息列表的预览（ADDED_PICTURE_PREVIEW）
    private PictureAdapter adapter;
    private Animation countAnimation;
    /**
     * Pages shown by the pager; each recognised ACTION replaces it with the LIST extra, and if
     * ACTION matches no branch it stays empty and the pager shows nothing.
     */
    private ArrayList<PictureModel> pictures = new ArrayList<PictureModel>();
    /**
     * Pictures currently ticked, in tick order; replaced by the QUEUE extra in selection modes,
     * and its size feeds both the count label and the cap check.
     */
    private LinkedBlockingQueue<PictureModel> selectedQueue = new LinkedBlockingQueue<PictureModel>();
    /**
     * Pictures unticked in this session, returned to the caller as QUEUE_DELETE; ticking a picture
     * again takes it back out.
     */
    private LinkedBlockingQueue<PictureModel> deletedQueue = new LinkedBlockingQueue<PictureModel>();
    /**
     * Index of the page on screen, seeded from POSITION and kept current by onPageSelected; toggle
     * and delete act on pictures.get(position).
     */
    private int position = 0;
    /**
     * Added to selectedQueue.size() in the cap check, so with preCount 1 and 2 ticked the total
     * reaches 3 and a further tick is refused.
     */
    private int preCount = 0;//先前已经加入的图片数量
    /**
     * Only maxSelectCount gates ticking; maxPictureCount is used only in the toast text.
     */
    private final int maxSelectCount = 3;
    /**
     * Result codes given to setResult; the caller must compare with 0 and 1, not with
     * Activity.RESULT_OK, which is -1.
     */
    private final int resultCancel = 0;
    private final int resultOk = 1;
    private final int maxPictureCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_picture_preview);
        ActivityHelper.setStatusBarColor(PicturePriviewActivity.this, Color.BLACK);
        // Runs after the content view is set because it dereferences the pager field.
        setupPageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        countAnimation = AnimationUtils.loadAnimation(PicturePriviewActivity.this, R.anim.tv_count_anim);
        Intent intent = getIntent();
        type = intent.getStringExtra("TYPE");
        action = intent.getStringExtra("ACTION");
        // Read-only review of pictures already added: no bottom bar, a delete icon, and a counter
        // title, e.g. POSITION 0 with 4 pictures shows "1/4".
        if ("ADDED_PICTURE_PREVIEW".equals(action)) {
            pictures = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
            position = intent.getIntExtra("POSITION", 0);
            picturePreviewLlytBottom.setVisibility(View.GONE);
            picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_delete);
            picturePreviewTvTitle.setText((position + 1) + "/" + pictures.size());
        } else if ("ADDING_SELECTED_PICTURE_PREVIEW".equals(action) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
            pictures = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
            position = intent.getIntExtra("POSITION", 0);
            preCount = intent.getIntExtra("PRE_COUNT", 0);
            selectedQueue = (LinkedBlockingQueue<PictureModel>) intent.getSerializableExtra("QUEUE");
            picturePreviewTvTitle.setText("");
            picturePreviewIvFunction.setBackgroundResource(R.drawable.picture_preview_check_normal);
            picturePreviewTvCount.setText(selectedQueue.size() + "");
        } else if ("ADDING_ALL_PICTURE_PREVIEW".equals(action) || "CHAT_ALL_PICTURE_PREVIEW".equals(action)) {
            pictures = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
            position = intent.getIntExtra("POSITION", 0);
            preCount = intent.getIntExtra("PRE_COUNT", 0);
            selectedQueue = (LinkedBlockingQueue<PictureModel>) intent.getSerializableExtra("QUEUE");
            picturePreviewTvTitle.setText("");
            // POSITION must index into LIST, otherwise get throws here.
            if (pictures.get(position).isChecked()) {
                picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_pressed);
            } else {
                picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_normal);
            }
        } else if ("CHAT_PICTURE_LIST_PREVIEW".equals(action)) {
            pictures = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
            position = intent.getIntExtra("POSITION", 0);
            picturePreviewTvTitle.setText((position + 1) + "/" + pictures.size());
            picturePreviewIvFunction.setVisibility(View.GONE);
            picturePreviewLlytBottom.setVisibility(View.GONE);
        }
        adapter = new PictureAdapter();
        picturePreviewVpPictureList.setAdapter(adapter);
        // Set after the adapter so the pager can jump straight to the requested page.
        picturePreviewVpPictureList.setCurrentItem(position);
        // Shows, for all four selection modes, the tick state of the starting picture and the
        // current queue size.
        if ("ADDING_ALL_PICTURE_PREVIEW".equals(action) || "ADDING_SELECTED_PICTURE_PREVIEW".equals(action) || "CHAT_ALL_PICTURE_PREVIEW".equals(action) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
            if (pictures.get(position).isChecked()) {
                picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_pressed);
            } else {
                picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_normal);
            }
            picturePreviewTvCount.setText(selectedQueue.size() + "");
        }
    }

    public void setupPageListener() {
        picturePreviewVpPictureList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the outer field is assigned explicitly;
                // later clicks read it.
                PicturePriviewActivity.this.position = position;
                // Counter modes refresh the title, e.g. swiping to index 2 of 5 shows "3/5".
                if ("ADDED_PICTURE_PREVIEW".equals(action) || "CHAT_PICTURE_LIST_PREVIEW".equals(action)) {
                    picturePreviewTvTitle.setText((PicturePriviewActivity.this.position + 1) + "/" + pictures.size());
                }
                // Selection modes redraw the icon from the new picture's own isChecked flag.
                if ("ADDING_ALL_PICTURE_PREVIEW".equals(action) || "ADDING_SELECTED_PICTURE_PREVIEW".equals(action) || "CHAT_ALL_PICTURE_PREVIEW".equals(action) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
                    if (pictures.get(position).isChecked()) {
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_pressed);
                    } else {
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


    /**
     * Pager adapter over the outer pictures list; each page is a freshly inflated view, and
     * getItemPosition returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which
     * the delete action relies on to drop the removed picture.
     */
    private class PictureAdapter extends PagerAdapter {

        private LayoutInflater inflater = LayoutInflater.from(PicturePriviewActivity.this);

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                container.removeView((View) object);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            // Guards against a null LIST extra, which would otherwise make the pager throw.
            if (PicturePriviewActivity.this.pictures != null) {
                return PicturePriviewActivity.this.pictures.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // On any exception this returns null, leaving that page without a view.
                View view = inflater.inflate(R.layout.item_picture_preview_list, container, false);
                ImageView pictureIv = (ImageView) view.findViewById(R.id.picture_preview_item_iv_picture);
                final ProgressBar pb = (ProgressBar) view.findViewById(R.id.picture_preview_item_pb_loading);
                String pathTemp;
                PictureModel pic = pictures.get(position);
                pathTemp = pic.getPath();
                if (pathTemp.contains("upload/images/im")) {
                    ImageHelper.loadImageWithRes(pictureIv.getContext(), pictureIv, pathTemp.replace("file://", ""), R.drawable.pic_bg);
                } else if (pathTemp.contains("file://")) {
                    ImageHelper.loadLocalOrRemoteImage(pictureIv.getContext(), pictureIv, pathTemp.replace("file://", ""));
                } else {
                    ImageHelper.loadLocalOrRemoteImage(pictureIv.getContext(), pictureIv, pathTemp);
                }
                container.addView(view, 0);
                return view;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            try {
                // Each page's key object is the view itself, so plain equality matches them.
                return view.equals(object);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Nothing is saved or restored; the pages are rebuilt from pictures each time.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * For type CHAT_ADD_PICTURE the screen closes through ActivityStack; the two chat selection
     * modes first return both queues under QUEUE_SELECT and QUEUE_DELETE, with resultOk from the
     * all-pictures preview and resultCancel from the selected preview. finishAnim runs for every
     * type and action.
     */
    @OnClick(R.id.picture_preview_iv_back)
    public void onViewClicked() {
        if ("CHAT_ADD_PICTURE".equals(type)) {
            if ("CHAT_PICTURE_LIST_PREVIEW".equals(action)) {
                ActivityStack.getInstance().finishActivity(PicturePriviewActivity.class);
            } else if ("CHAT_ALL_PICTURE_PREVIEW".equals(action)) {
                Intent intent = new Intent();
                intent.putExtra("QUEUE_SELECT", selectedQueue);
                intent.putExtra("QUEUE_DELETE", deletedQueue);
                this.setResult(resultOk, intent);
                ActivityStack.getInstance().finishActivity(PicturePriviewActivity.class);
            } else if ("CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
                Intent intent = new Intent();
                intent.putExtra("QUEUE_SELECT", selectedQueue);
                intent.putExtra("QUEUE_DELETE", deletedQueue);
                this.setResult(resultCancel, intent);
                ActivityStack.getInstance().finishActivity(PicturePriviewActivity.class);
            }
        }
        finishAnim();
    }

    @OnClick({R.id.picture_preview_iv_function, R.id.picture_preview_tv_finish})
    public void onViewClicked(View view) {
        // The function icon and the finish text share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.picture_preview_iv_function:
                // Ticking from the full album list is capped; unticking always succeeds.
                if ("ADDING_ALL_PICTURE_PREVIEW".equals(action) || "CHAT_ALL_PICTURE_PREVIEW".equals(action)) {
                    PictureModel pic = pictures.get(position);
                    if (pic.isChecked()) {
                        pic.setChecked(false);
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_normal);
                        deletedQueue.add(pic);
                        selectedQueue.remove(pic);
                        picturePreviewTvCount.setText(selectedQueue.size() + "");
                    } else if ((preCount + selectedQueue.size()) >= maxSelectCount) {
                        Toast.makeText(PicturePriviewActivity.this, "最多只能选" + maxPictureCount + "张照片", Toast.LENGTH_SHORT).show();
                    } else {
                        pic.setChecked(true);
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_pressed);
                        selectedQueue.add(pic);
                        deletedQueue.remove(pic);
                        picturePreviewTvCount.setText(selectedQueue.size() + "");
                    }
                } else if ("ADDING_SELECTED_PICTURE_PREVIEW".equals(action) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
                    PictureModel pic = pictures.get(position);
                    if (pic.isChecked()) {
                        pic.setChecked(false);
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_normal);
                        deletedQueue.add(pic);
                        selectedQueue.remove(pic);
                        picturePreviewTvCount.setText(selectedQueue.size() + "");
                    } else {
                        pic.setChecked(true);
                        picturePreviewIvFunction.setImageResource(R.drawable.picture_preview_check_pressed);
                        selectedQueue.add(pic);
                        deletedQueue.remove(pic);
                        picturePreviewTvCount.setText(selectedQueue.size() + "");
                    }
                } else if ("ADDED_PICTURE_PREVIEW".equals(action)) {
                    // Removes the current picture and rebuilds the pages; e.g. deleting index 1 of
                    // 3 leaves 2 and the title shows "2/2" as the next picture slides into that
                    // index.
                    if (position < pictures.size()) {
                        pictures.remove(position);
                        adapter.notifyDataSetChanged();
                        picturePreviewTvTitle.setText((position + 1) + "/" + pictures.size());
                    }
                }
                break;
            case R.id.picture_preview_tv_finish:
                // Acts only for type CHAT_ADD_PICTURE in the two chat selection modes; in any
                // other mode the finish tap does nothing.
                if ("CHAT_ADD_PICTURE".equals(type)) {
                    if ("CHAT_ALL_PICTURE_PREVIEW".equals(action) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(action)) {
                        // Copies the queue in its insertion order so the posted list keeps the
                        // order the user ticked.
                        ArrayList<PictureModel> list = new ArrayList<PictureModel>();
                        for (PictureModel pic : selectedQueue) {
                            list.add(pic);
                        }

                        // Subscribers pick the list up by the IJ_CHAT_ADD_PICTURE tag; both the
                        // picker and this preview are then closed.
                        EventBus.getDefault().post(new PictureGroup("IJ_CHAT_ADD_PICTURE", list));
                        ActivityStack.getInstance().finishActivity(SelectPictureActivity.class);
                        ActivityStack.getInstance().finishActivity(PicturePriviewActivity.class);
                        finishAnim();
                    }
                }
                break;
        }
    }

    /**
     * Everything is set up in initView, so nothing is loaded here.
     */
    @Override
    public void initData() {

    }
}
