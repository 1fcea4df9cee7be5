/*
 * Extends the sync base view, so implementers provide both syncData and reloadSync.
 */
package cn.com.zallaro.shellbusiness.contract.sync;

/**
 * 同步接口
 */

public class SyncContract {

    public interface View2 extends SyncBaseContract.View2 {

        void reloadSync();

    }

}
