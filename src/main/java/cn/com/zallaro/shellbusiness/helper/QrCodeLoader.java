/*
 * Renders a string as a 150 dp black QR code bitmap on a background thread and shows it in an
 * ImageView. showQrCode starts a fresh AsyncTask on each call and passes the text and the view as
 * an untyped array. The task encodes the bitmap in doInBackground, then sets it in onPostExecute
 * on the main thread.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.zallaro.shellbusiness.App;

public class QrCodeLoader {
    private static QrCodeLoader instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static QrCodeLoader getInstance() {
        if (instance == null) {
            instance = new QrCodeLoader();
        }

        return instance;
    }

    public void showQrCode(ImageView imageView, String url) {
        QrCodeTask qrCodeTask = new QrCodeTask();
        // A new task is needed each time because an AsyncTask instance can execute only once; the
        // text must come first and the view second.
        qrCodeTask.execute(url, imageView);
    }

    private class QrCodeTask extends AsyncTask {
        private ImageView qrImageView;

        @Override
        protected Object doInBackground(Object[] objects) {
            return encodeQrCode(objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            showQrBitmap((Bitmap) object);
        }

        protected Bitmap encodeQrCode(Object[] objects) {
            // Kept in a field so the view can be reached on the main thread once encoding is done.
            qrImageView = (ImageView) objects[1];
            return QRCodeEncoder.syncEncodeQRCode((String) objects[0],
                    BGAQRCodeUtil.dp2px(App.getContext(), 150.0F),
                    Color.parseColor("#000000"));
        }

        protected void showQrBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (bitmap == null) {
                return;
            }

            qrImageView.setImageBitmap(bitmap);
        }
    }
}
