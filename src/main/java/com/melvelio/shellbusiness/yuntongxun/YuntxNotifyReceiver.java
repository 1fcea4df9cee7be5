/*
 * Turns SDK push callbacks into work for the nested NotifyService. A new message, group notice or
 * message notify is packed into an intent with service opcode 2, a message type code and the SDK
 * object, and that intent starts the service. The service initializes IMManager if needed and
 * hands the object to the matching IMChatHelper method. Notification clicks open WelcomeActivity,
 * and version callbacks go to IMManager.setLoginInfo.
 */
package com.melvelio.shellbusiness.yuntongxun;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.com.zallaro.shellbusiness.modular.WelcomeActivity;

import com.melvelio.shellbusiness.yuntongxun.im.IMChatHelper;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public class YuntxNotifyReceiver extends ECNotifyReceiver {

	/**
	 * 构建{@link NotifyService} 意图对象
	 * <p>
	 * 这里是通过一个业务类型来构建意图对象的
	 * 
	 * @param type
	 *            业务类型
	 * @return 返回创建的意图对象
	 */
	public Intent createServiceIntent(int type) {
		// The opcode stored here is the value handleIntent switches on, where 0 means there is
		// nothing to do.
		Intent intent = new Intent(getContext(), NotifyService.class);
		intent.putExtra(NotifyService.NOTIFY_SERVICE_OPTCODE_KEY, type);
		return intent;
	}

	/**
	 * 构建消息意图对象
	 * 
	 * @param type
	 *            消息类型
	 * @return 返回消息意图对象
	 */
	public Intent createMessageIntent(int type) {
		// Example: createMessageIntent(17) gives service_opt_code 2 and message_type 17, which is
		// routed to dispatchMessage's new-message case.
		Intent intent = createServiceIntent(NotifyService.NOTIFY_SERVICE_MESSAGE_OPTCODE);
		intent.putExtra(NotifyService.NOTIFY_SERVICE_MESSAGE_TYPE, type);
		return intent;
	}


	@Override
	public void onCallArrived(Context context, Intent intent) {
	}

	@Override
	public void onReceivedMessage(Context context, ECMessage message) {
		Intent intent = createMessageIntent(NotifyService.NOTIFY_SERVICE_ON_MESSAGE);
		// One extra key serves every type, and dispatchMessage reads it back as the class matching
		// message_type, so the code and the object must agree.
		intent.putExtra(NotifyService.NOTIFY_SERVICE_MESSAGE_OBJECT, message);
		// 启动服务
		context.startService(intent);
	}

	@Override
	public void onReceiveGroupNoticeMessage(Context context,
			ECGroupNoticeMessage message) {
		Intent intent = createMessageIntent(NotifyService.NOTIFY_SERVICE_ON_GROUP_NOTICE_MESSAGE);
		intent.putExtra(NotifyService.NOTIFY_SERVICE_MESSAGE_OBJECT, message);
		// 启动服务
		context.startService(intent);
	}
	
	@Override
	public void onNotificationClicked(Context context, int reason ,String param) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.putExtra("Main_Session", param);
		// NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP with
		// SINGLE_TOP reuses a WelcomeActivity already in the task and delivers this intent to it
		// instead of creating another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onReceiveMessageNotify(Context context, ECMessageNotify notice) {
		Intent intent = createMessageIntent(NotifyService.NOTIFY_SERVICE_ON_MESSAGE_NOTICE);
		intent.putExtra(NotifyService.NOTIFY_SERVICE_MESSAGE_OBJECT, notice);
		// 启动服务
		context.startService(intent);
	}

	@Override
	public void onSoftVersion(Context context, String version, String url,
			boolean mode) {
		super.onSoftVersion(context, version, url, mode);
		IMManager.setLoginInfo(version, url, mode);
	}

    public static class NotifyService extends BaseService {

    	/**
    	 * 服务操作码
    	 */
    	public final static String NOTIFY_SERVICE_OPTCODE_KEY = "service_opt_code";
    	/**
    	 * 消息操作码
    	 */
    	public final static int NOTIFY_SERVICE_MESSAGE_OPTCODE = 2;
    	/**
    	 * 消息类型 KEY
    	 */
    	public final static String NOTIFY_SERVICE_MESSAGE_TYPE = "message_type";
    	/**
    	 * 消息对象key
    	 */
    	public final static String NOTIFY_SERVICE_MESSAGE_OBJECT = "sdk_im_message";
    	/**
    	 * 接收到新消息
    	 */
    	public final static int NOTIFY_SERVICE_ON_MESSAGE = 17;
    	/**
    	 * 接收到群组通知消息
    	 */
    	public final static int NOTIFY_SERVICE_ON_GROUP_NOTICE_MESSAGE = 19;
    	/**
    	 * 接收到消息通知
    	 */
    	public final static int NOTIFY_SERVICE_ON_MESSAGE_NOTICE = 20;

    	@Override
    	public IBinder onBind(Intent intent) {
    		super.onBind(intent);
    		return null;
    	}

		private void handleIntent(Intent intent) {
			if(intent == null) {
				return ;
			}
			int type = intent.getIntExtra(NOTIFY_SERVICE_OPTCODE_KEY, 0);
			if(type == 0) {
				return ;
			}
			// Sets up IMManager before any IMChatHelper call, using the application context rather
			// than the service's own.
			if (!IMManager.isInitialized()) {
				IMManager.init(getApplicationContext());
			}
			
			// Only opcode 2 is handled; any other nonzero code is dropped.
			switch(type) {
			case NOTIFY_SERVICE_MESSAGE_OPTCODE:
				dispatchMessage(intent);
				break;
			
			}
		}
		
		@Override
		public void onStart(Intent intent, int startId) {
			super.onStart(intent, startId);
			// From API level 5 on, onStartCommand handles the intent and its super call also
			// invokes onStart, so this check stops each intent from being handled twice.
			if(Build.VERSION.SDK_INT < 5) {
				handleIntent(intent);
			}
		}
	    @Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// A restarted sticky service may receive a null intent, which handleIntent ignores.
			handleIntent(intent);
	    	return super.onStartCommand(intent, flags, startId);
		}
	    
		private void dispatchMessage (Intent intent) {
			if(intent == null) {
				return ;
			}
			// -1 marks a missing type; unknown codes reach the empty default and are ignored.
			int messageType = intent.getIntExtra(NOTIFY_SERVICE_MESSAGE_TYPE, -1);
			if(messageType == -1) {
				return ;
			}
			switch (messageType) {
			case NOTIFY_SERVICE_ON_MESSAGE:
				ECMessage msg = intent.getParcelableExtra(NOTIFY_SERVICE_MESSAGE_OBJECT);
				IMChatHelper
				.getInstance().OnReceivedMessage(msg);
				break;
			case NOTIFY_SERVICE_ON_GROUP_NOTICE_MESSAGE:
				ECGroupNoticeMessage notice = intent.getParcelableExtra(NOTIFY_SERVICE_MESSAGE_OBJECT);
				IMChatHelper
				.getInstance().OnReceiveGroupNoticeMessage(notice);
				break;
			case NOTIFY_SERVICE_ON_MESSAGE_NOTICE:
				ECMessageNotify notify = intent.getParcelableExtra(NOTIFY_SERVICE_MESSAGE_OBJECT);
				IMChatHelper.getInstance().onReceiveMessageNotify(notify);
				break;
			default:
				
			}
		}
    }
    
   
}
