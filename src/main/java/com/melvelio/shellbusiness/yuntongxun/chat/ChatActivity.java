/*
 * Runs a single chat conversation. The launching Intent supplies the dialogue id, partner id,
 * business name and type, and the partner logo. Local history is loaded page by page into
 * `messages`, the list handed to ChatAdapter, and outgoing text, voice and image messages are
 * appended to it before going to ChatMsgHelper.sendMessage2 under a fresh UUID. Send results
 * return through onPathReady and onPathError, which find the row by that id, save it and refresh
 * it. Each loaded batch is posted as a sticky ChatMsgList that a background subscriber turns into
 * voice and image downloads; background paths post list and adapter changes with runOnUiThread.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.contract.message.MessageContract;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.presenter.message.NoticePresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.AmrDurationUtils;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.ImageCompressor;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.TimeUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.finalteam.toolsfinal.d_2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.ECPullDownView;
import com.melvelio.shellbusiness.yuntongxun.ECFragmentActivity;
import com.melvelio.shellbusiness.yuntongxun.audio.SoundPlayer;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.listener.PathListener;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.JobBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ChatMsgModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;
import com.melvelio.shellbusiness.yuntongxun.data.ChatMsgList;
import com.melvelio.shellbusiness.yuntongxun.data.ChatMsgWrapper;
import com.melvelio.shellbusiness.yuntongxun.data.FlagHolder;
import com.melvelio.shellbusiness.yuntongxun.data.PictureGroup;
import com.melvelio.shellbusiness.yuntongxun.im.Refreshable;
import com.melvelio.shellbusiness.yuntongxun.im.Validatable;
import com.melvelio.shellbusiness.yuntongxun.im.Verifiable;
import com.yuntongxun.ecsdk.ECMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Query;

/**
 * Acts as the presenter's view, with empty loading, error and toast callbacks, as the PathListener
 * that receives send results, and as the ChatActionListener for the input panel's send and photo
 * actions.
 */
public class ChatActivity extends ECFragmentActivity implements MessageContract.View2, PathListener,
	ChatActionListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Unread banner. initView shows it only when the stored unread count reaches unreadThreshold.
	 * While it is visible on the first load, loadMessages fetches the unread batch instead of a
	 * history page.
	 */
	@BindView(R.id.show_unread_msg_tv)
	TextView unreadBtn;
	@BindView(R.id.FaceRelativeLayout)
	FaceRelativeLayout     mFaceRelativeLayout;
	@BindView(R.id.chat_swipe_refresh_layout)
	ECPullDownView         swipeRefreshLayout;
	@BindView(R.id.chat_recycler_view)
	RecyclerView           chatRecyclerView;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;

	/**
	 * Conversation key from the Intent. When it is blank, initData skips the first load and the
	 * history branch never queries the database.
	 */
	private String dialogueId;
	private String sendUserId;
	/**
	 * Partner id. It is the target of every send, and onEvent lists incoming messages only when
	 * their sender equals it.
	 */
	private String receiveUserId;
	private String businessName;
	private String businessType;
	private String receiveUserLogo;
	private String companyLogo;
	private String companyFullName;

	private NoticePresenter presenter;
	/**
	 * Static, so one value is shared by all instances. It is written once, after the first global
	 * layout in initView.
	 */
	private static          int              recordWindowHeight;       // 录音窗口的高
	private                 ChatAdapter      chatAdapter;
	private                 SoundPlayer      recorder;
	/**
	 * Keeps pull-down loads from overlapping. refreshListener sets it before starting a background
	 * load, and the UI runnables in loadMessages clear it after inserting a batch.
	 */
	private                 boolean          loadingMore            = false;
	/**
	 * True until the first batch lands. That batch scrolls the list to its newest row. While the
	 * flag is true and the banner shows, loadMessages takes the unread branch.
	 */
	private                 boolean          firstLoad              = true;
	/**
	 * Copied from the ConversationRecord in initView, with 0 when there is none. The unread branch
	 * uses it as the number of messages to fetch.
	 */
	private                 int              unreadCount            = 0;
	private                 int              pageIndex              = 1;
	private                 int              pageSize               = 15;
	private                 int              unreadThreshold        = 10;
	/**
	 * Backing list for the chat rows, oldest first. Loaded batches are inserted at index 0, and
	 * new and sent messages are appended at the end.
	 */
	private                 List<ChatMsgBean>     messages               = new ArrayList<>();
	private                 List<cn.finalteam.galleryfinal.b.b_2>       selectedPhotos         = new ArrayList<>();
	/**
	 * Image list passed to PicturePriviewActivity. It is filled only through addPicturePreview,
	 * and the click handler also looks it up with a substring match.
	 */
	private                 ArrayList<PictureModel> pictureModels          = new ArrayList<>();

	/**
	 * Callback given with request code 16 in onTakePhoto. The list overload compresses each
	 * entry's a() value into the temp directory with ImageCompressor, keeps the uncompressed value
	 * if compression throws, and then sends the batch. The String overload shows its text as a
	 * short toast.
	 */
	private cn.finalteam.galleryfinal.c_2.a_2 photoSelectCallback = new cn.finalteam.galleryfinal.c_2.a_2() {
		@Override
		public void a(final int requestCode, final List<cn.finalteam.galleryfinal.b.b_2> photoInfos) {
			// A null list returns early and leaves selectedPhotos as it was.
			if (photoInfos == null) {
				return;
			}
			selectedPhotos.clear();
			selectedPhotos.addAll(photoInfos);

			final List<PictureModel> pictures = new ArrayList<>();
			for (cn.finalteam.galleryfinal.b.b_2 photoInfo : photoInfos) {
				PictureModel pictureModel = new PictureModel();
				pictureModel.setChecked(true);
				try {
					String picture = ImageCompressor.compressImage(photoInfo.a(), PathManager.getInstance().getTempDir());
					pictureModel.setPath(picture);
				} catch (Exception e) {
					LogUtils.errorWithDefaultTag(e.getMessage(), e);
					pictureModel.setPath(photoInfo.a());
				}
				pictureModel.setPosition(pictureModels.size());
				pictures.add(pictureModel);
			}
			// sendPictures changes messages and the adapter, so the batch is posted to the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sendPictures(pictures);
				}
			});
		}

		@Override
		public void a(int requestCode, String errorMsg) {
			Toast.makeText(ChatActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Pull-down handler installed in initView. It does nothing while the activity is finishing or
	 * a load is in flight. Otherwise it sets loadingMore and runs loadMessages on the thread pool.
	 */
	private Refreshable          refreshListener        = new Refreshable() {
		@Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (loadingMore) {
                return;
            }

            loadingMore = true;
            ThreadPoolUtils.execute(new Runnable() {
                @Override
				public void run() {
					loadMessages();
				}
            });
		}
	};
	/**
	 * Top-edge check that initView gives to swipeRefreshLayout. It is true only when the child it
	 * finds has its top at exactly 0.
	 */
	private Validatable          listViewTopListener    = new Validatable() {
		@Override
        public boolean isReady() {
             // 判断第一个可见child的top是否到View的顶部
             View topChild = ChatActivity.this.chatRecyclerView
                     .getChildAt(ViewUtils.getFirstVisiblePosition(ChatActivity.this.chatRecyclerView));
             return topChild != null && topChild.getTop() == 0;
		}
	};
	/**
	 * Bottom-edge check for swipeRefreshLayout. It is true only when the last attached child ends
	 * within the list height and the last visible position is the adapter's final item. An empty
	 * list has no child, so it yields false.
	 */
	private Verifiable           listViewBottomListener = new Verifiable() {
		@Override
        public boolean isValid() {
			View _child = ChatActivity.this.chatRecyclerView
				.getChildAt(ChatActivity.this.chatRecyclerView.getChildCount() - 1);
			return _child != null && _child.getBottom() <= ChatActivity.this.chatRecyclerView.getHeight()
				&& ViewUtils.getLastVisiblePosition(ChatActivity.this.chatRecyclerView) == ChatActivity.this.chatRecyclerView
				.getAdapter().getItemCount() - 1;
        }
	};

	/**
	 * Null until onCreate reads the Intent.
	 */
	public String getDialogueId() {
		return dialogueId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A light status bar needs API 23 (M). The fullscreen layout flag also lets the content
		// extend under the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		// Every conversation field comes from Intent extras, so a missing extra stays null.
		Intent intent = getIntent();
		dialogueId = intent.getStringExtra(Constants.conversationKey);
		receiveUserId = intent.getStringExtra(Constants.chatUserIdKey);
		businessType = intent.getStringExtra(Constants.businessTypeKey);
		businessName = intent.getStringExtra(Constants.businessNameKey);
		receiveUserLogo = intent.getStringExtra(Constants.chatUserLogoKey);
		sendUserId = AppSettings.getUserId(context);

		// The company name and logo travel with every outgoing message. Both stay null when no
		// company info is stored.
		CompanyInfoBean info = DatabaseManager.getInstance().loadCompanyInfo(context);
		if (info != null) {
			companyLogo = info.getLogo();
			companyFullName = info.getFullName();
		}

		// The toolbar and title views are used only after the content layout is set here.
		setContentMainView(R.layout.activity_chat);
		ActivityHelper.setStatusBarColor(this, Color.parseColor("#F9F9F9"), 0);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				finish();
			}
		});
		tvTitle.setText(businessName);
		// This SoundPlayer is closed again in every onPause.
		recorder = new SoundPlayer(this);
	}

	@Override
	protected void onDestroy() {
		// The FlagHolder(true) event is posted before the base onDestroy runs.
		EventBus.getDefault().post(new FlagHolder(true));
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(ChatActivity.class);
	}

	/**
	 * Creates the presenter, then runs the first load directly on the calling thread when a
	 * dialogue id exists. Marking messages read is done on the thread pool, even when the id is
	 * blank.
	 */
	@Override
	protected void initData() {
		presenter = new NoticePresenter(this);
		if (!StringUtils.isBlank(dialogueId)) {
			// This first load queries the database synchronously. Only its list and adapter
			// updates go through runOnUiThread.
			loadMessages();
		}

		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				ChatHelper.markMsgRead(ChatActivity.this, dialogueId, ApplicationUtil.getUserId());
			}
		});
	}

	/**
	 * Reads the database on whatever thread calls it: directly from initData, or the pool via
	 * refreshListener. The unread branch fetches the unreadCount most recent messages. The history
	 * branch fetches a page older than the oldest loaded row. Each branch reverses its batch,
	 * inserts it at index 0, clears loadingMore on the UI thread and posts it as a sticky
	 * ChatMsgList. It depends on chatAdapter, created in initView, because the posted runnables
	 * notify it.
	 */
	private void loadMessages() {
		LinkedList<ChatMsgBean> allMessages = new LinkedList<ChatMsgBean>();

		//判断是否为打开会话时是否有加载未读消息
		if (unreadBtn.getVisibility() == View.VISIBLE && firstLoad) {
			LogUtils.infoMessage("===== 加载所有未读消息 =====");
			// Passes unreadCount as the message count. For example, a stored count of 12 asks for
			// the 12 most recent messages of this dialogue.
			final LinkedList<ChatMsgBean> unreadMessages = ChatMsgHelper.getRecentMessages(ChatActivity.this, dialogueId, unreadCount);
			if (unreadMessages != null) {
				LogUtils.infoMessage("加载完未读消息 " + unreadMessages.size());
				Collections.reverse(unreadMessages);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						messages.addAll(0, unreadMessages);
						chatAdapter.notifyItemRangeInserted(0, unreadMessages.size());
						// Only the first inserted batch jumps to the bottom; later batches keep
						// the current scroll position.
						if (firstLoad) {
							scrollToBottom();
							firstLoad = false;
						}
						loadingMore = false;
						EventBus.getDefault().postSticky(new ChatMsgList(unreadMessages));
					}
				});
			} else {
				LogUtils.infoMessage("==== 未读消息记录空 ====");
				// Nothing to insert. Clearing firstLoad means the next pull takes the history
				// branch.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						firstLoad = false;
						loadingMore = false;
					}
				});
			}

			//加载历史消息
		} else {
			// Query anchor: the register value of messages[0] parsed as a long, or 0 for an empty
			// list. For example, a register of "1500" anchors at 1500. A non-numeric register
			// makes Long.valueOf throw NumberFormatException.
			long register = messages.size() > 0 ? Long.valueOf(messages.get(0).getRegister()) : 0;
			if (!StringUtils.isBlank(dialogueId)) {
				// The post-increment passes the current page and then advances it, so the first
				// history call uses page 1 and the next uses page 2.
				allMessages = ChatMsgHelper.loadChatHistory(ChatActivity.this, dialogueId, register, pageSize, pageIndex++);
			}

			// A null, empty or short page calls setIsCloseTopAllowRefersh(true), reversing the
			// false set in initView. For example, 9 results with pageSize 15 count as short.
			if (allMessages == null || allMessages.size() < 1 || allMessages.size() < pageSize) {
				swipeRefreshLayout.setIsCloseTopAllowRefersh(true);
			}

			// A blank dialogueId leaves allMessages as the empty list created at the top, so an
			// empty batch is still inserted and posted. It is null only when loadChatHistory
			// returns null.
			if (allMessages != null) {
				Collections.reverse(allMessages);
				final LinkedList<ChatMsgBean> loadedMessages = allMessages;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						messages.addAll(0, loadedMessages);
						chatAdapter.notifyItemRangeInserted(0, loadedMessages.size());
						if (firstLoad) {
							scrollToBottom();
							firstLoad = false;
						}
						loadingMore = false;

						LogUtils.infoMessage("开始下载资源");

						// The post is sticky, so a subscriber that registers after it still
						// receives the latest ChatMsgList.
						EventBus.getDefault().postSticky(new ChatMsgList(loadedMessages));
					}
				});
			}
		}

	}

	/**
	 * Scrolls 50 ms later through a Handler bound to the calling thread's Looper, so callers must
	 * be on the main thread. It targets the last index, or 0 when the list is empty. The null
	 * check covers a view that is gone by then.
	 */
	private void scrollToBottom() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (chatRecyclerView != null)
					chatRecyclerView.scrollToPosition(messages.size() > 0 ? messages.size() - 1 : 0);
			}
		}, 50);
	}

	/**
	 * Builds the adapter over messages and sets up the input panel and record window. It then
	 * reads the unread count to configure the banner and wires the pull-down listeners, item child
	 * clicks and scroll handling.
	 */
	@Override
	protected void initView() {
		chatAdapter = new ChatAdapter(this, receiveUserLogo, messages);

		chatRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		chatRecyclerView.setAdapter(chatAdapter);
		chatRecyclerView.setHasFixedSize(true);
		mFaceRelativeLayout.initRecordWindow();
		mFaceRelativeLayout.setOnFaceListener(this);
		// With no item animator, inserts and changes redraw without animation.
		chatRecyclerView.setItemAnimator(null);

		try {
			mFaceRelativeLayout.initRecordWindow();
			// One-shot layout listener. It removes itself on the first global layout, then sets
			// the record window height to chatting_bg_ll's height minus the face layout's height,
			// for example 1600 − 400 = 1200 px.
			mFaceRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
																							.OnGlobalLayoutListener() {

				// removeOnGlobalLayoutListener exists from API 16 (Jelly Bean), which the
				// TargetApi annotation declares.
				@Override
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				public void onGlobalLayout() {
					mFaceRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					recordWindowHeight = findViewById(R.id.chatting_bg_ll).getHeight() - mFaceRelativeLayout.getHeight();
					mFaceRelativeLayout.setRecordWindowHeigt(recordWindowHeight);
				}

			});

		} catch (Exception e) {
			LogUtils.errorMessage(e.toString());
		}

		// A conversation with no stored record counts as 0 unread.
		ConversationRecord record = ConversationRecordManager.getInstance().findByDialoguleId(dialogueId);
		unreadCount = (record == null) ? 0 : record.getUnreadCount();
		LogUtils.infoMessage("未读消息数: " + unreadCount);

		// With a threshold of 10, 9 unread hides the banner and 12 shows "您有12条未读消息".
		if (unreadCount >= unreadThreshold) {
			String unreadMsg = "您有" + String.valueOf(unreadCount) + "条未读消息";
			unreadBtn.setText(unreadMsg);
			unreadBtn.setVisibility(View.VISIBLE);
		} else {
			unreadBtn.setVisibility(View.GONE);
		}

		swipeRefreshLayout.setTopViewInitialize(true);
		// Refresh at the top starts as not closed. loadMessages switches this to true after a
		// short or empty page.
		swipeRefreshLayout.setIsCloseTopAllowRefersh(false);
		swipeRefreshLayout.setHasbottomViewWithoutscroll(false);
		swipeRefreshLayout.setOnRefreshAdapterDataListener(refreshListener);
		swipeRefreshLayout.setOnListViewTopListener(listViewTopListener);
		swipeRefreshLayout.setOnListViewBottomListener(listViewBottomListener);

		// Dispatches on the clicked child's id. Voice and image rows share one branch, job cards
		// open a detail page, and the resend icon sends the message again.
		chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

				final ChatMsgBean item = messages.get(position);
				// A null entry in messages ignores the click.
				if (item == null) {
					return;
				}

				switch (view.getId()) {
				// view_file has no break, so it falls through and both ids are handled by the
				// content-type switch.
				case R.id.view_file: //音频文件，图片消息

				case R.id.view_no_file:
					switch (item.getContentType()) {
					case "2": //2为音频
						// Outgoing voice messages built here carry the signed-in user's id as
						// sender, so they play with the sender-side icon.
						if (item.getSendUserId().equals(ApplicationUtil.getUserId())) {
							//我发给朋友
							VoicePlayer.play(item.getVoicePath(), ChatActivity.this, (ImageView) view.findViewById(R.id
								.iv_item_my_voice), true);
						} else {
							//朋友发给我
							VoicePlayer.play(item.getVoicePath(), ChatActivity.this, (ImageView) view.findViewById(R.id
								.iv_item_chat_contact_voice), false);
						}
						break;
					case "4": //图片消息
						Intent intent = new Intent();
						intent.setClass(ChatActivity.this, PicturePriviewActivity.class);
						intent.putExtra("TYPE", "CHAT_ADD_PICTURE");
						//首次预览时收集所有图片
						if (pictureModels.size() == 0) {
							// This collection runs only while the preview list is empty. Later
							// images reach the list through addPicturePreview when they are sent
							// or downloaded.
							for (ChatMsgBean chatMsgBean : messages) {
								addPicturePreview(chatMsgBean);
							}
						}
						//在图片列表中查找当前图片的位置
						int previewPosition = 0;
						for (int i = 0; i < pictureModels.size(); i++) {
							if (pictureModels.get(i).getPath().contains(item.getPicturePath())) {
								previewPosition = i;
								break;
							}
						}
						intent.putExtra("POSITION", previewPosition);
						intent.putExtra("ACTION", "CHAT_PICTURE_LIST_PREVIEW");
						intent.putExtra("LIST", pictureModels);
						startActivity(intent);

						break;
					default:
						break;
					}
					break;

				case R.id.rl_item_chat_message_from_job:
					// Job message content is parsed as a JobBean. Its id, coordinates and name
					// open the job detail page.
					JobBean jobBean = JSON.parseObject(item.getContent(), JobBean.class);
					H5UrlManager.getInstance().openJobDetailAt(ChatActivity.this, jobBean.getId(), jobBean.getLongitude(),
						jobBean.getLatitude(),
						jobBean.getName());
					break;
				case R.id.iv_item_chat_message_to_resend: // 重发
					//删除原来的数据
					chatAdapter.remove(position);
					// Moves the message to the end by removing it and re-adding it at
					// messages.size(). It keeps its id, so the send result can find it again.
					chatAdapter.addData(messages.size(), item);
					// The row switches from the resend icon to a progress indicator before the
					// send goes out.
					item.setIsShowResend(false);
					item.setIsShowProgress(true);
					chatAdapter.notifyItemChanged(position);

					// Resends under the original id. Voice sends the local voice path; text and
					// image send the content, which for images sent from this screen is the local
					// picture path.
					switch (item.getContentType()) {
					case "1": //1为文本
						ChatMsgHelper.sendMessage2(dialogueId, item.getId(), receiveUserId, companyFullName, companyLogo,
							ECMessage.Type.TXT, item.getContent(), ChatActivity.this);
						break;
					case "2": //2为音频
						ChatMsgHelper.sendMessage2(dialogueId, item.getId(), receiveUserId, companyFullName, companyLogo,
							ECMessage.Type.VOICE, item.getVoicePath(), ChatActivity.this);
						break;
					case "4": //图片
						ChatMsgHelper.sendMessage2(dialogueId, item.getId(), receiveUserId, companyFullName, companyLogo,
							ECMessage.Type.IMAGE, item.getContent(), ChatActivity.this);
						break;
					default:
						break;
					}
					break;
				}
			}
		});

		// When scrolling settles and a first visible child exists, resets the pull-down top state
		// and hides the unread banner if it is showing.
		chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					View topChild = recyclerView.getChildAt(ViewUtils.getFirstVisiblePosition(recyclerView));
					if (topChild != null) {
						swipeRefreshLayout.resetTopState();

						LogUtils.debugMessage("已滚动到顶部");
						if (unreadBtn.getVisibility() == View.VISIBLE) {
							LogUtils.debugMessage("已隐藏未读提醒栏");
							unreadBtn.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	/**
	 * Tapping the banner smooth-scrolls to index 0 and hides the banner.
	 */
	@OnClick(R.id.show_unread_msg_tv)
	public void onUnReadMsgClicked() {
		chatRecyclerView.smoothScrollToPosition(0);
		unreadBtn.setVisibility(View.GONE);
	}

	/**
	 * Input panel callbacks; text and voice go to the local send methods.
	 */
	@Override
	public void onSendText(String content) {
		sendTextMessage(content);
	}

	@Override
	public void onSendVoice(String voicePath) {
		sendVoiceMessage(voicePath);
	}

	/**
	 * Builds an outgoing voice message under a fresh UUID and appends it with progress showing,
	 * then scrolls and sends. That UUID is the key onPathReady and onPathError use to find the row
	 * again.
	 */
	private void sendVoiceMessage(String voicePath) {
		final String messageId = UUID.randomUUID().toString();
		final ChatMsgBean chatMsgBean = new ChatMsgBean();
		chatMsgBean.setId(messageId);
		chatMsgBean.setDialoguleId(dialogueId);
		chatMsgBean.setContentType("2");
		chatMsgBean.setIsShowProgress(true);
		chatMsgBean.setSendUserId(ApplicationUtil.getUserId());
		chatMsgBean.setReceiveUserId(receiveUserId);
		chatMsgBean.setIsShowResend(false);
		chatMsgBean.setUserType("2");
		chatMsgBean.setContent("");
		// Status "3" is the code onEventBackgroundThread labels as downloading.
		chatMsgBean.setDownLoadStatus("3");
		chatMsgBean.setVoicePath(voicePath);
		chatMsgBean.setSendTerminal(TimeUtils.formatNow());
		chatMsgBean.setReceiveTerminal(TimeUtils.formatNow());
		// register holds the current millisecond time. loadMessages uses the oldest row's register
		// as the history anchor.
		chatMsgBean.setRegister(String.valueOf(TimeUtils.currentTimeMillis()));
		chatMsgBean.setLayoutDirection("right");
		chatMsgBean.setBusinessType(businessType);
		chatMsgBean.setBusinessName(businessName);
		chatMsgBean.setReceiveUserLogo(receiveUserLogo);

		File file = new File(voicePath.replace("file://", ""));
		String duration = AmrDurationUtils.getDurationText(voicePath.replace("file://", ""));
		chatMsgBean.setDuration(duration);

		//发送消息，显示
		messages.add(chatMsgBean);
		chatAdapter.notifyItemInserted(messages.size() - 1);
		scrollToBottom();

		// The path is sent as given, prefix included.
		ChatMsgHelper.sendMessage2(dialogueId, messageId, receiveUserId, companyFullName, companyLogo, ECMessage
			.Type.VOICE, voicePath,
			ChatActivity.this);

	}

	@Override
	public void onPickPhoto() {
		// Opens AlbumActivity with the same TYPE tag the image preview uses, and a PRE_COUNT of 0.
		Intent intent = new Intent(ChatActivity.this, AlbumActivity.class);
		intent.putExtra("TYPE", "CHAT_ADD_PICTURE");
		intent.putExtra("PRE_COUNT", 0);
		startActivity(intent);
	}

	@Override
	public void onTakePhoto() {
		// Passes request code 16 and photoSelectCallback to galleryfinal's c_2.a.
		cn.finalteam.galleryfinal.c_2.a(16, photoSelectCallback);
	}

	/**
	 * Unlike the voice and image sends, timestamps here are Date millisecond strings and the
	 * sender id comes from AppSettings. The whole adapter is refreshed, and the list is not
	 * scrolled to the bottom.
	 */
	private void sendTextMessage(String content) {
		String message = "发送文本消息";
		message = message + content;
		Logger2.logInfo(message);

		final ChatMsgBean chatMsgBean = new ChatMsgBean();
		chatMsgBean.setId(UUID.randomUUID().toString());
		chatMsgBean.setContent(content);
		chatMsgBean.setContentType("1");
		chatMsgBean.setDialoguleId(dialogueId);
		chatMsgBean.setExtandData(null);
		chatMsgBean.setReceiveTerminal(new Date().getTime() + "");
		chatMsgBean.setReceiveUserId(receiveUserId);
		chatMsgBean.setSendTerminal(new Date().getTime() + "");
		chatMsgBean.setSendUserId(AppSettings.getUserId(this));
		chatMsgBean.setRegister(new Date().getTime() + "");
		chatMsgBean.setBusinessName(businessName);
		chatMsgBean.setBusinessType(businessType);
		chatMsgBean.setReceiveUserLogo(receiveUserLogo);
		chatMsgBean.setIsShowProgress(true);
		messages.add(chatMsgBean);
		chatAdapter.notifyDataSetChanged();
		String messageId = chatMsgBean.getId();
		/*
		 * 发送消息
		 */
		ChatMsgHelper.sendMessage2(dialogueId, messageId, receiveUserId, companyFullName, companyLogo, ECMessage.Type
			.TXT,
			content,
			this);
	}

	/**
	 * Shared send path for both photo sources. A null list toasts "数据错误" and blank paths are
	 * skipped. Every other picture becomes its own row and its own send, so three valid paths give
	 * three rows and three sendMessage2 calls.
	 */
	public void sendPictures(List<PictureModel> pictureModels) {
		if (pictureModels == null) {
			ToastUtils.showToast("数据错误");
			return;
		}
		for (int i = 0; i < pictureModels.size(); i++) {
			if (StringUtils.isBlank(pictureModels.get(i).getPath())) {
				continue;
			}

			String messageId = UUID.randomUUID().toString();
			String pictureUlr = pictureModels.get(i).getPath().replace("file://", "");

			//初始化消息
			final ChatMsgBean chatMsgBean = new ChatMsgBean();
			chatMsgBean.setId(messageId);
			chatMsgBean.setDialoguleId(dialogueId);
			chatMsgBean.setContentType("4");
			chatMsgBean.setSendUserId(ApplicationUtil.getUserId());
			chatMsgBean.setReceiveUserId(receiveUserId);
			chatMsgBean.setSendTerminal(TimeUtils.currentTimeMillis() + "");
			chatMsgBean.setIsShowProgress(true);
			chatMsgBean.setIsShowResend(false);
			chatMsgBean.setDownLoadStatus("3");
			chatMsgBean.setUserType("2");
			chatMsgBean.setPicturePath(pictureUlr);
			chatMsgBean.setContent(pictureUlr);
			chatMsgBean.setReceiveTerminal(TimeUtils.formatNow());
			chatMsgBean.setRegister(String.valueOf(TimeUtils.currentTimeMillis()));
			chatMsgBean.setLayoutDirection("right");
			chatMsgBean.setBusinessType(businessType);
			chatMsgBean.setBusinessName(businessName);
			chatMsgBean.setReceiveUserLogo(receiveUserLogo);

			//发送消息，显示
			messages.add(chatMsgBean);
			chatAdapter.notifyItemInserted(messages.size() - 1);
			scrollToBottom();

			sendImageMessage(chatMsgBean, pictureUlr);

		}
	}

	/**
	 * Sends first, then finds the bean in messages again and returns if it is gone. It then adds
	 * the bean to the preview list, refreshes its row and writes the local path into the matching
	 * ChatMsgRecord.
	 */
	private void sendImageMessage(ChatMsgBean chatMsgBean, String pictureUlr) {
		ChatMsgHelper.sendMessage2(dialogueId,
			chatMsgBean.getId(), receiveUserId, companyFullName, companyLogo, ECMessage.Type.IMAGE,
			pictureUlr,
			this);

		//通知适配器更新显示
		int position = messages.indexOf(chatMsgBean);
		if (position == -1) {
			return;
		}
		final ChatMsgBean obj = messages.get(position);
		obj.setPicturePath(pictureUlr);
		obj.setContent(pictureUlr);
		//添加本地图片到预览
		addPicturePreview(obj);

		chatAdapter.notifyItemChanged(position);
		//更新数据库中的消息记录
		ChatMsgRecordDao chatMsgRecordDao = DatabaseManager.getInstance().getDaoSession().getChatMsgRecordDao();
		// Looks up the record by message id. Each list() call on a greenDAO Query runs the query
		// again.
		Query<ChatMsgRecord> recordQuery = chatMsgRecordDao.queryBuilder().where(ChatMsgRecordDao.Properties.id.eq
			(messages.get
				(position)
				.getId())).build();
		ChatMsgRecord chatMsgRecord;
		if (recordQuery.list().size() != 0) {
			chatMsgRecord = recordQuery.list().get(0);
		} else {
			// When no row is stored yet, a new record is filled from the bean with "2", the same
			// value onPathReady passes to saveChatMessage.
			chatMsgRecord = new ChatMsgRecord();
			ChatMsgModel.copySendValue(chatMsgBean, chatMsgRecord, receiveUserId, "2");

		}
		chatMsgRecord.setResourceUrl(pictureUlr);
		chatMsgRecord.setContent(pictureUlr);
		chatMsgRecord.setResourcePath(pictureUlr);
		chatMsgRecord.setBusinessName(businessName);
		chatMsgRecord.setBusinessType(businessType);

		// greenDAO save inserts when the record has no key and updates otherwise.
		chatMsgRecordDao.save(chatMsgRecord);
	}

	/**
	 * Linear scan by id that returns the first match, or -1. A null id always gives -1.
	 */
	private int findMessagePosition(String messageId) {
		int position = -1;
		for (int i = 0; i < messages.size(); i++) {
			if (messageId != null && messageId.equals(messages.get(i).getId())) {
				position = i;
				break;
			}
		}
		LogUtils.debugMessage("curPosition == " + position);

		return position;
	}

	/**
	 * 下载资源
	 *
	 * @param messageId 消息Id
	 * @param position  消息在列表中的位置，-1 表示不在列表中
	 * @param bean      消息资源
	 */
	public void downloadResource(final String messageId, final int position, final ChatMsgBean bean) {
		if (d_2.b(bean.getContent())) {
			LogUtils.debugMessage("没有消息资源");
			return;
		}

		//更新消息状态
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bean.setDownLoadStatus("3");
				if (position != -1) {
					chatAdapter.notifyItemChanged(position);
				}
			}
		});

		// The stored record is also marked "3", on the calling thread.
		ChatMsgRecord chatMsgRecord = ChatMsgModel.getInstance().getChatMsgByMsgId(bean.getId());
		chatMsgRecord.setDownloadStatus("3");
		ChatMsgModel.getInstance().save(chatMsgRecord);

		// The file name is the last '/' segment of content, so "img/2/abc.jpg" gives "abc.jpg".
		// Content without a '/' is used whole.
		String[] info = bean.getContent().split("/");
		String nameRes = info[info.length - 1];
		String downloadUrl;
		downloadUrl = ChatMsgHelper.getFullImageUrl(bean.getContent());
		LogUtils.infoMessage("下载资源地址:" + downloadUrl);

		// Voice goes to the log directory and images to the image directory. Any other type keeps
		// an empty target path.
		String targetFile = "";
		switch (bean.getContentType()) {
		case "2": //音频
			targetFile = PathManager.getInstance().getLogDir();
			break;
		case "4":
			targetFile = PathManager.getInstance().getImageDir();
			break;
		default:
			break;
		}
		downloadFile(messageId, downloadUrl, targetFile, nameRes, bean);
	}

	/**
	 * 下载资源
	 *
	 * @param messageId  消息id
	 * @param url        资源路径
	 * @param targetFile 目标路径
	 * @param fileName   文件名称
	 * @param bean       消息资源
	 */
	private void downloadFile(final String messageId, String
		url, String targetFile, String fileName, final ChatMsgBean bean) {
		// Fetches url into targetFile/fileName through ChatMsgHelper.getAsync. Both overrides find
		// bean in messages again by indexOf and stop if it is gone or has no stored record. The
		// overload receiving an Exception marks "2", the failure code. The overload receiving a
		// File marks "1" and stores the local path.
		ChatMsgHelper.getAsync(url, new com.zhy.http.okhttp.b.b_2(targetFile, fileName) {
			@Override
			public void a(okhttp3.Call call, Exception e, int id) {
				final int position = messages.indexOf(bean);
				if (position == -1) {
					return;
				}
				LogUtils.errorMessage("更新资源下标：" + position);
				final ChatMsgBean obj = messages.get(position);
				final ChatMsgRecord chatMsgRecord = ChatMsgModel.getInstance().getChatMsgByMsgId(obj.getId());
				if (chatMsgRecord == null) {
					return;
				}
				obj.setDownLoadStatus("2");

				chatMsgRecord.setDownloadStatus("2");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						chatAdapter.notifyItemChanged(position);
					}
				});

				// The record is saved after the row refresh is posted; the bean itself was updated
				// before that.
				ChatMsgModel.getInstance().save(chatMsgRecord);

			}

			@Override
			public void a(final File file, int id) {
				final int position = messages.indexOf(bean);
				if (position == -1) {
					return;
				}
				LogUtils.errorMessage("资源下载成功，下标：" + position);
				final ChatMsgRecord chatMsgRecord = ChatMsgModel.getInstance().getChatMsgByMsgId(bean.getId());

				if (chatMsgRecord == null) {
					return;
				}
				bean.setIsShowProgress(false);

				// A stored send status of "1", the value onPathError saves, shows the resend icon.
				if (chatMsgRecord.getSendStatus().equals("1")) {
					bean.setIsShowResend(true);
				} else {
					bean.setIsShowResend(false);
				}

				bean.setDownLoadStatus("1");
				// 下载完成后更新数据库中的资源信息
				switch (bean.getContentType()) {
				case "2":
					// Voice duration is read from the downloaded file itself.
					String duration = AmrDurationUtils.getDurationText(file.getPath());
					bean.setDuration(duration);
					bean.setVoicePath(file.getPath());
					chatMsgRecord.setDuration(duration);
					chatMsgRecord.setResourceUrl(bean.getContent());
					chatMsgRecord.setResourcePath(file.getPath());

					break;
				case "4":
					LogUtils.infoMessage("下载图片资源路径：" + file.getPath());
					bean.setPicturePath(file.getPath());
					chatMsgRecord.setResourceUrl(bean.getContent());
					chatMsgRecord.setResourcePath(file.getPath());
					// Downloaded images join the preview list under their local file path.
					addPicturePreview(bean);
					break;
				default:
					break;
				}

				chatMsgRecord.setDownloadStatus("1");
				ChatMsgModel.getInstance().save(chatMsgRecord);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.infoMessage("下载成功更新 " + position);
						chatAdapter.notifyItemChanged(position);
					}
				});

			}
		});
	}

	//添加预览
	private void addPicturePreview(ChatMsgBean chatMsgBean) {
		if (d_2.b(chatMsgBean.getPicturePath())) {
			return;
		}
		String picturePath = chatMsgBean.getPicturePath();
		PictureModel pictureModel = new PictureModel();
		pictureModel.setPath("file://" + picturePath);
		pictureModel.setPosition(pictureModels.size());
		if (!pictureModels.contains(pictureModel)) {
			this.pictureModels.add(pictureModel);
		}
	}

	// 选择图片
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPicSelectEvent(PictureGroup group) {
		// Main-thread EventBus handler. A non-null group's pictures go through sendPictures, which
		// toasts on a null list.
		if (group != null) {
			sendPictures(group.getPictures());
		}
	}

	/**
	 * Background handler for incoming messages. Messages from the current partner are appended on
	 * the UI thread and scrolled to; voice and image ones are then downloaded on the pool with
	 * their new index. Messages from anyone else are not listed, but their voice and image
	 * resources are still downloaded here with position -1, so no row is refreshed.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(ChatMsgWrapper chatMsgWrapper) {
		//添加消息
		int addPosition;
		final ChatMsgBean bean;
		// Shares the lock with onEventBackgroundThread; messages itself is changed only on the
		// main thread.
		synchronized (this) {
			bean = chatMsgWrapper.toChatMsgBean();
			//不是当前聊天的人的消息不加入列表
			if (!bean.getSendUserId().equals(receiveUserId)) {
				addPosition = -1;
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						messages.add(bean);
						final int position = messages.size() - 1;
						chatAdapter.notifyItemInserted(position);
						scrollToBottom();
						if ("4".equals(bean.getContentType()) || "2".equals(bean.getContentType())) {
							ThreadPoolUtils.execute(new Runnable() {
								@Override
								public void run() {
									downloadResource(bean.getId(), position, bean);
								}
							});
						}
					}
				});
				// Returns from inside the lock; for the partner, the download starts from the UI
				// runnable instead.
				return;
			}
		}
		// Reached only for other senders, with addPosition -1.
		if ("4".equals(bean.getContentType()) || "2".equals(bean.getContentType())) {
			//下载更新
			downloadResource(bean.getId(), addPosition, bean);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshNewMsgBean(ChatMsgBean newMsgBean) {
		// Appends any posted ChatMsgBean without the sender check that onEvent applies.
		if (newMsgBean != null) {
			messages.add(newMsgBean);
			scrollToBottom();
			chatAdapter.notifyItemInserted(messages.size() - 1);
		}
	}

	/**
	 * Sticky background handler for each loaded batch. Every voice or image message with status
	 * "0", "2" or "3" starts downloadResource on this event thread, one after another. Status "1"
	 * and unrecognized codes only add images to the preview list. indexOf gives -1 for beans no
	 * longer in messages, and then no row is refreshed.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
	public void onEventBackgroundThread(final ChatMsgList messagesHolder) {
		LogUtils.infoMessage("下载资源 === " + messagesHolder.messages.size());

		for (int i = 0; i < messagesHolder.messages.size(); i++) {
			ChatMsgBean msgList = messagesHolder.messages.get(i);
			synchronized (this) {
				if (msgList.getContentType() == null) {
					continue;
				}
				if (msgList.getContentType().equals("4") || msgList.getContentType().equals("2")) {
					LogUtils.infoMessage("position == " + i + " ; DOWN_STATE  == " + msgList.getDownLoadStatus());
					int curPosition = messages.indexOf(msgList);
					switch (msgList.getDownLoadStatus()) {
					case "1": //已经下载完成
						if (msgList.getContentType().equals("4")) {
							addPicturePreview(msgList);
						}

						break;
					case "2": //资源下载失败
						downloadResource(msgList.getId(), curPosition, msgList);
						break;
					case "3": //资源下载中
						downloadResource(msgList.getId(), curPosition, msgList);
						break;
					case "0": //未下载
						downloadResource(msgList.getId(), curPosition, msgList);
						break;
					default:
						if (msgList.getContentType().equals("4")) {
							addPicturePreview(msgList);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * 处理返回键，先收起功能面板或表情列表
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open function panel, then an open expression panel. Normal back
		// handling runs only when neither is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFaceRelativeLayout.isFunctionShowing()) {
				mFaceRelativeLayout.hideFunctions();
				return true;
			} else if (mFaceRelativeLayout.isExpressionShowing()) {
				mFaceRelativeLayout.hideExpressions();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Send succeeded. Restamps register with the current time, clears progress and resend, and
	 * saves with "2". It then refreshes the row and scrolls; unknown ids are ignored.
	 */
	@Override
	public void onPathReady(String messageId) {
		//通知适配器更新显示
		int position = findMessagePosition(messageId);
		if (position == -1) {
			return;
		}
		final ChatMsgBean obj = messages.get(position);
		obj.setRegister(DateUtils.currentTimestamp() + "");
		obj.setIsShowProgress(false);
		obj.setIsShowResend(false);

		//更新数据库中的消息记录
		ChatMsgHelper.saveChatMessage(ChatActivity.this, obj, receiveUserId, "2");

		chatAdapter.notifyItemChanged(position);
		scrollToBottom();
	}

	/**
	 * Send failed. Restamps register and saves with "1", the status downloadFile reads as showing
	 * resend, then shows the resend icon and hides progress. Unknown ids are ignored.
	 */
	@Override
	public void onPathError(String messageId) {

		LogUtils.errorMessage("消息发送失败 ：" + " " + messageId);

		int position = findMessagePosition(messageId);
		if (position == -1) {
			return;
		}
		final ChatMsgBean obj = messages.get(position);
		obj.setRegister(DateUtils.currentTimestamp() + "");

		ChatMsgHelper.saveChatMessage(ChatActivity.this, obj, receiveUserId, "1");
		obj.setIsShowResend(true);
		obj.setIsShowProgress(false);
		chatAdapter.notifyItemChanged(position);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		com.umeng.a.c_2.a(getLocalClassName());
		com.umeng.a.c_2.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The SoundPlayer created in onCreate is closed on every pause.
		recorder.close();
		//友盟统计
		com.umeng.a.c_2.b(getLocalClassName());
		com.umeng.a.c_2.a(this);
	}

	@Override
	public BaseActivity getAppContext() {
		return this;
	}

	/**
	 * Presenter view callbacks that do nothing on this screen.
	 */
	@Override
	public void toast(String s) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError() {

	}

	@Override
	public void showEmpty() {

	}
}
