/*
 * Shows one feedback thread as a chat and lets the user reply with text or pictures. initData
 * reads the FeedBackBean passed under "FEED_BACK_ID", asks FeedbackChatPresenter for the first
 * page of messages, and seeds the shared params map that every later submission reuses. The
 * presenter answers through showFeedbackPage, which turns each history record into chat items:
 * types 1 and 2 for others' text and pictures, and 3 and 4 for the user's own. Sending text, or
 * picking and uploading pictures, appends an item locally, submits through FeedbackPresenter with
 * new content and pictureUrl entries, and scrolls to the last item.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.FileUploadRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.help.FBPageBean;
import cn.com.zallaro.shellbusiness.bean.help.FeedBackBean;
import cn.com.zallaro.shellbusiness.contract.feedback.HelpContract;
import cn.com.zallaro.shellbusiness.contract.help.DictContract;
import cn.com.zallaro.shellbusiness.modular.system.adapter.FBChatAdapter;
import cn.com.zallaro.shellbusiness.modular.system.model.FBChatItemBean;
import cn.com.zallaro.shellbusiness.modular.system.model.HistoryItemModel;
import cn.com.zallaro.shellbusiness.presenter.help.FeedbackChatPresenter;
import cn.com.zallaro.shellbusiness.presenter.help.FeedbackPresenter;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackChatActivity extends BaseBusinessActivity implements HelpContract.View2, DictContract.View2 {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.contentEdit)
  EditText contentEdit;
  @BindView(R.id.picIv)
  ImageView picIv;
  private FBChatAdapter adapter;
  /**
   * Backing list shared with FBChatAdapter; each change here is followed by a notify call so the
   * list redraws.
   */
  private List<FBChatItemBean> chatItems = new ArrayList<>();
  private FeedbackChatPresenter presenter;
  /**
   * Used only by the request in initData; nothing here advances it.
   */
  private int pageIndex = 1;
  private int pageSize = 20;
  private FeedbackPresenter submitPresenter;
  /**
   * Request body shared by all submissions. initData fills the fixed keys once, and each send
   * overwrites only "content" and "pictureUrl", so values from the previous send are replaced, not
   * merged.
   */
  private Map<String, Object> params = new HashMap<>();
  private String feedbackId;

  private final int pickRequestCode = 1001;
  /**
   * GalleryFinal calls this with the picked photos. Each photo is uploaded separately with type
   * argument 2, and each successful upload triggers its own send.
   */
  private GalleryFinal.OnHanlderResultCallback pickCallback = new GalleryFinal.OnHanlderResultCallback() {
    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
      if (resultList != null) {
        // A new pick replaces both the selection and the uploaded list, so URLs from an earlier
        // pick are not sent again.
        selectedPhotos.clear();
        selectedPhotos.addAll(resultList);
        uploadedUrls.clear();
        for (PhotoInfo selectedPhoto : resultList) {
          FileUploadRequest
              .getInstance()
              .uploadFile(new File(selectedPhoto.getPhotoPath()), 2)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<ApiBean>() {
                @Override
                public void accept(ApiBean response) throws Exception {
                  if (response != null && response.getData() != null) {
                    // Reads the "uri" string from the JSON object returned by the upload.
                    String uri = ((JsonObject) response.getData()).get("uri").getAsString();
                    // The list grows within one pick. With two photos, the first success sends
                    // "u1" and the second sends "u1|u2", in the order the uploads complete, not
                    // the order they were picked.
                    uploadedUrls.add(uri);
                    sendPictureMessage();
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  // Only the failed upload is reported; the other picked photos keep uploading.
                  Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
              });
        }
      }
    }

    @Override
    public void onHanlderFailure(int reqeustCode, String errorMsg) {
      Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }
  };
  private FeedBackBean feedBackBean;
  private List<PhotoInfo> selectedPhotos = new ArrayList<>();
  private List<String> uploadedUrls = new ArrayList<>();

  @Override
  public void showDictList(List<DictBean> data) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentMainView(R.layout.activity_feed_back_chat);
  }

  @Override
  protected void initView() {
    tvTitle.setText("反馈历史");
    setToolbar(toolbar);

    // Vertical and not reversed, so the last entry of chatItems is the bottom row that
    // scrollToBottom targets.
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    adapter = new FBChatAdapter(context, chatItems);
    recyclerView.setAdapter(adapter);
    // Hides the load-more footer while the first screen is not full; showFeedbackPage ends
    // load-more after its single page.
    adapter.disableLoadMoreIfNotFullPage(recyclerView);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

      @Override
      public void onLoadMoreRequested() {
      }
    }, recyclerView);


    contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard send action with non-empty text submits. The text is read again below,
        // so it reaches params and the new item before the field is cleared.
        if (actionId == EditorInfo.IME_ACTION_SEND && !ViewUtils.getText(contentEdit).equals("")) {
          // Clears a picture URL left by an earlier picture send, so this submission carries text
          // only.
          params.put("pictureUrl", "");
          params.put("content", ViewUtils.getText(contentEdit));
          submitPresenter.submitFeedback(params);

          // Type 3 is the user's own text, the same type showFeedbackPage gives records whose
          // userId matches the signed-in user. The time is the device's current time, not a server
          // value.
          FBChatItemBean sentItemBean = new FBChatItemBean(3, ViewUtils.getText(contentEdit), DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
          chatItems.add(sentItemBean);
          contentEdit.setText("");
          adapter.notifyDataSetChanged();
          scrollToBottom();
        }
        // Returning true consumes every editor action, including ones that did not submit.
        return true;
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes chatItems, the same list the adapter was built over.
        FBChatItemBean item = chatItems.get(position);
        if (item == null) return;
        int itemType = item.getItemType();
        switch (itemType) {

          // picture items: open the preview
          case 2:
          case 4:
            // For types 2 and 4 the content is a picture URL, so the preview gets a one-element
            // list holding that URL at position 0.
            Intent intent = new Intent();
            intent.setClass(FeedBackChatActivity.this, PicturePriviewActivity.class);
            intent.putExtra("TYPE", "CHAT_ADD_PICTURE");
            ArrayList<PictureModel> pictureModels = new ArrayList<>();
            PictureModel pictureModel = new PictureModel();
            pictureModel.setPath(item.getContent());
            pictureModel.setPosition(0);
            pictureModels.add(pictureModel);
            intent.putExtra("POSITION", 0);
            intent.putExtra("ACTION", "CHAT_PICTURE_LIST_PREVIEW");
            intent.putExtra("LIST", pictureModels);
            startActivity(intent);
            break;
        }
      }
    });


  }

  @Override
  public void initData() {
    super.initData();
    // FeedBackHistoryActivity puts the whole FeedBackBean under this key, not an id string. The
    // lines below read its id, mold, type and contact.
    feedBackBean = (FeedBackBean) getIntent().getSerializableExtra("FEED_BACK_ID");
    feedbackId = feedBackBean.getFeedbackId();
    presenter = new FeedbackChatPresenter(this);
    // The page request goes out before params are filled; the reply arrives through
    // showFeedbackPage.
    presenter.loadChatDetail(feedbackId, pageIndex, pageSize);

    submitPresenter = new FeedbackPresenter(this);
    params.put("feedbackId", feedbackId);
    // userId here comes from the stored current company, while showFeedbackPage compares records
    // against ApplicationUtil.getUserId().
    params.put("userId", DatabaseManager.getInstance().getCurrentCompany().getUserId());
    params.put("mold", feedBackBean.getMold());
    params.put("type", feedBackBean.getType());
    params.put("contact", feedBackBean.getContact());
  }

  @Override
  public void showDictOptions(List<PickerItem> pickerItemList) {

  }

  @Override
  public void showFeedbackPage(FBPageBean data) {
    // A record counts as sent when its userId equals the signed-in user's id. A record with both
    // text and pictures yields the text item first, then one item per picture.
    List<HistoryItemModel> list = data.getList();
    // Collects items from both sides in record order; they are reversed below before reaching
    // chatItems.
    List<FBChatItemBean> receivedItems = new ArrayList<>();
    for (HistoryItemModel itemModel : list) {
      // A record without text becomes picture items only; continue skips the text handling below.
      if (StringUtils.isBlank(itemModel.getContent())) {
        if (itemModel.getUserId().equals(ApplicationUtil.getUserId())) {
          // The one-argument decode uses the platform default charset. The sent text branch below
          // decodes with "utf-8".
          String pictureUrl = URLDecoder.decode(itemModel.getPictureUrl());
          LogUtils.infoMessage("提交反馈的图片" + pictureUrl);

          addSentPictures(pictureUrl, receivedItems, itemModel.getCreateTime());
        } else {
          addReceivedPictures(URLDecoder.decode(itemModel.getPictureUrl()), receivedItems, itemModel.getCreateTime());
        }
        continue;
      }
      if (itemModel.getUserId().equals(ApplicationUtil.getUserId())) {

        receivedItems.add(new FBChatItemBean(3, itemModel.getContent(), itemModel.getCreateTime()));

        String pictureUrl = itemModel.getPictureUrl();
        try {

          pictureUrl = URLDecoder.decode(itemModel.getPictureUrl(), "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
          LogUtils.errorMessage(e.toString());
        }
        LogUtils.infoMessage("提交反馈的图片" + pictureUrl);
        addSentPictures(pictureUrl, receivedItems, itemModel.getCreateTime());
      } else {
        receivedItems.add(new FBChatItemBean(1, itemModel.getContent(), itemModel.getCreateTime()));
        addReceivedPictures(URLDecoder.decode(itemModel.getPictureUrl()), receivedItems, itemModel.getCreateTime());
      }
    }
    // Reversing flips both the order of records and the text-then-pictures order inside each
    // record. For example, record A (text, pictures p1, p2) and record B (text) build [A, p1, p2,
    // B], which displays as [B, p2, p1, A].
    Collections.reverse(receivedItems);
    // Items are appended, not replaced, so a second call would add the page after the items
    // already shown.
    chatItems.addAll(receivedItems);
    // Ends load-more; passing true hides the end-of-list footer.
    adapter.loadMoreEnd(true);
    adapter.notifyDataSetChanged();
    scrollToBottom();
  }

  /**
   * Adds one type 4 item for each URL in a "|"-separated string; a blank string adds nothing.
   */
  private void addSentPictures(String pictureUrls, List<FBChatItemBean> receivedItems, String time) {
    if (!StringUtils.isBlank(pictureUrls)) {
      if (pictureUrls.contains("|")) {
        // Turning "|" into "#" and then splitting on "#" avoids regex escaping, but it also splits
        // on any "#" already in a URL, so "a|b#c" gives "a", "b" and "c".
        pictureUrls = pictureUrls.replace("|", "#");
        String[] split = pictureUrls.split("#");
        LogUtils.infoMessage("" + split.length);
        for (int i = 0; i < split.length; i++) {
          LogUtils.debugMessage(split[i]);
          receivedItems.add(new FBChatItemBean(4, split[i], time));
        }
      } else {
        receivedItems.add(new FBChatItemBean(4, pictureUrls, time));

      }
    }
  }

  /**
   * Splits like addSentPictures but makes type 2 items and splits on an escaped "|", so "a|b"
   * gives "a" and "b", and a "#" stays inside its URL.
   */
  private void addReceivedPictures(String pitctureUrls, List<FBChatItemBean> receivedItems, String time) {
    if (!StringUtils.isBlank(pitctureUrls)) {
      if (pitctureUrls.contains("|")) {
        // split takes a regex in which a bare "|" would match the empty string. String.split drops
        // trailing empty parts, so "a|" gives only "a".
        String[] split = pitctureUrls.split("\\|");
        for (String s : split) {
          receivedItems.add(new FBChatItemBean(2, s, time));
        }
      } else {
        receivedItems.add(new FBChatItemBean(2, pitctureUrls, time));
      }
    }
  }

  private void scrollToBottom() {
    // The delay gives the adapter time to lay out the items just added before the scroll.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // With an empty list this scrolls to position 0.
        recyclerView.scrollToPosition(chatItems.size() > 0 ? chatItems.size() - 1 : 0);
      }
    }, 500);
  }

  @OnClick(R.id.picIv)
  public void onViewClicked() {
    // Opens the multi-select gallery with the request code and argument 1; the result arrives in
    // pickCallback.
    GalleryFinal.openGalleryMuti(pickRequestCode, 1, pickCallback);
  }

  private void sendPictureMessage() {
    // Joins every URL uploaded so far with "|", the separator the history splitters read. Three
    // URLs give "u1|u2|u3", and none give "".
    StringBuilder sb = new StringBuilder();
    if (uploadedUrls.size() != 0) {
      //拼接上传的url
      for (int i = 0; i < uploadedUrls.size(); i++) {
        sb.append(uploadedUrls.get(i));
        if (i < uploadedUrls.size() - 1) {
          sb.append("|");
        }
      }
    }

    // Empty content makes this a picture-only submission, which showFeedbackPage's blank-content
    // branch handles.
    params.put("content", "");
    params.put("pictureUrl", sb.toString());

    // The local item keeps the joined string as a single picture item, while history loading
    // splits it into one item per URL.
    FBChatItemBean sentItemBean = new FBChatItemBean(4, sb.toString(), DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    chatItems.add(sentItemBean);
    adapter.notifyDataSetChanged();
    submitPresenter.submitFeedback(params);
    scrollToBottom();
  }

}
