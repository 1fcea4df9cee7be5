/*
 * Shows a bottom dialog for taking a photo or choosing one from the gallery, checking the needed
 * permission first. It launches the camera, picker or crop activity for a result from the context,
 * which must be an Activity. The request codes are 3021 for picking, 3022 for the camera and 3023
 * for cropping, so the host's onActivityResult can tell them apart and then read getPhotoFile or
 * getCropUri.
 */
package cn.com.zallaro.shellbusiness.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zallaro.ytlibrary.R;
import cn.com.zallaro.ytlibrary.util.FileUtils;
import cn.com.zallaro.ytlibrary.util.PermissionHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;

public class PhotoPicker {

    private PermissionHelper permissionHelper;

    public PhotoPicker(Context context) {
        this.context = context;
        permissionHelper = new PermissionHelper(this.context);
    }

    private Context context;
    /**
     * Target of the last camera capture; takePhoto sets it before launching, so the result handler
     * can find the written file.
     */
    private File photoFile;
    private String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;

    public void showPickerDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.picker_photo_dialog, null);
        final Dialog dialog = new Dialog(context, com.melvelio.shellbusiness.R.style.dialog_bottom);
        dialog.setContentView(contentView);
        // Anchored to the bottom and stretched to full width; tapping outside the dialog cancels
        // it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTakePicture = (TextView) contentView.findViewById(R.id.tv_take_picture);
        TextView tvChoosePhoto = (TextView) contentView.findViewById(R.id.tv_choose_photo);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions.getInstance(context)
                        .c(android.Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // On denial the dialog stays open while the settings screen is
                                // opened.
                                if (granted) {
                                    takePhoto();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "请到设置中开启相机权限", Toast.LENGTH_SHORT).show();
                                    permissionHelper.openSettings(context);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }
        });

        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxPermissions.getInstance(context)
                        .c(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    pickPhoto();
                                } else {
                                    Toast.makeText(context, "请到设置中开启存储权限", Toast.LENGTH_SHORT).show();
                                    permissionHelper.openSettings(context);
                                }
                                // Unlike the camera option, this dialog closes whether or not
                                // storage access was granted.
                                dialog.dismiss();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

            }
        });
        dialog.show();
    }

    protected void takePhoto() {
        try {
            // mkdirs creates the photo directory and any missing parents, and does nothing when
            // they already exist.
            FileUtils.photoDir.mkdirs();
            String photoFileName = StringUtils.generateImageFileName();
            photoFile = new File(FileUtils.photoDir.getAbsoluteFile() + "/" + photoFileName);
            // The camera app writes into photoFile through the content URI; the cast below
            // requires the context to be an Activity.
            Intent intent = buildCameraIntent(photoFile);
            ((Activity) context).startActivityForResult(intent, 3022);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
        }
    }

    public Intent buildCameraIntent(File photoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The authority must match a FileProvider declared under that name whose paths cover the
        // photo directory; otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.melvelio.shellbusiness.fileProvider", photoFile));
        return intent;
    }

    protected void pickPhoto() {
        // ACTION_PICK on the external images collection sends the chosen image back as the result
        // data for request 3021.
        try {
            //PICK 单张图片选择,在Activity页面中返回单张图片
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            //setDataAndType(data,type) 这个data是MediaStore提供的媒体内容库
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) context).startActivityForResult(intent, 3021);
        } catch (ActivityNotFoundException e) {
        }
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void cropFile(File file) {
        try {
            Uri destFileUri;
            // From Android N on, file URIs cannot be shared with other apps, so a FileProvider
            // content URI is used; older versions take a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                destFileUri = FileProvider.getUriForFile(context, "com.melvelio.shellbusiness.fileProvider", file);
            } else {
                destFileUri = Uri.fromFile(file);
            }
            Intent intent = buildCropIntent(destFileUri);
            // The read grant lets the crop app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((Activity) context).startActivityForResult(intent, 3023);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCrop(Uri uri) {
        try {
            // The URI is passed on unchanged, so it must already be readable by the crop app.
            Intent intent = buildCropIntent(uri);
            ((Activity) context).startActivityForResult(intent, 3023);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // Equal aspect values fix a square crop.
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", ViewUtils.dpToPx(context, 64.0F));
        intent.putExtra("outputY", ViewUtils.dpToPx(context, 64.0F));
        // return-data asks the crop app to also put the bitmap in the result extras.
        intent.putExtra("return-data", true);
        // Each build makes a new target file in the image directory, so getCropUri refers only to
        // the most recent crop request.
        cropUri = Uri.fromFile(new File(PathManager.getInstance().getImageDir() + StringUtils.generateImageFileName()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // outputFormat is passed as the enum name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * Null until buildCropIntent has run; after that, the output file of the latest crop request.
     */
    public Uri getCropUri() {
        return cropUri;
    }

    /**
     * 裁剪图片输出uri
     */
    private Uri cropUri;
    /**
     * 相机权限表示
     */
    private String cameraPermission = Manifest.permission.CAMERA;

}
