/*
 * Collects media and permission helpers for an activity: it starts camera, gallery, file-picker
 * and overlay-settings intents, then, when the activity forwards results, decodes images, copies
 * picked video and audio under the external storage root and resolves content URIs to file paths.
 * Results land in public fields such as selectedBitMap, pickedUri and recordFile, so the instance
 * that started an intent must handle its result with the same request code. Missing permissions
 * are gathered into lists that requestPermissions sends with code 99 for onPermissionsResult.
 * Other helpers scale bitmaps to views, save JPEGs, scan them into the gallery, and drive a camera
 * preview from surface callbacks.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/*
* 功能说明：
* 1. 媒体文件处理工具类，集合图片、视频、音频处理，权限获取
* */

public class MediaHelper {

    /**
     * Fixed permission sets for callers; requestPermissions takes an ArrayList, so an array must
     * be wrapped, for example with new ArrayList<>(Arrays.asList(storagePermissions)), before it
     * is sent.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
    };
    /**
     * Mixes dangerous permissions with normal ones such as INTERNET; normal permissions are
     * granted at install, so a runtime request for them needs no user answer.
     */
    public static String[] allPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_SMS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.INTERNET
    };


    /**
     * Opened lazily by startPreview with the first camera id when still null, and kept open
     * afterwards.
     */
    public Camera camera;
    /**
     * Must be set before startPreview runs, because its current width and height choose the
     * preview size.
     */
    public SurfaceView previewView;
    /**
     * Written by surfaceCallback on create and change and cleared on destroy; startPreview hands
     * it to the camera as the preview display.
     */
    public SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;

    /**
     * Receives the copy of a picked recording made in the audio result case, under the record
     * folder of the external root.
     */
    public File recordFile = null;
    public File mediaFile = null;
    public MediaRecorder mediaRecorder = null;
    public MediaPlayer mediaPlayer = null;

    public String imagepath = "";
    /**
     * Flipped by mSHCallback; startPreview opens the camera but returns before configuring it
     * while this is false.
     */
    public boolean surfaceReady = false;
    public String lastPath = "";
    /**
     * Set only by the SDK 23 and lower branch of startCamera.
     */
    public File imageFile = null;

    /**
     * File URI of the camera output path; the camera result cases decode from it, so startCamera
     * must have run on this same instance before those results arrive.
     */
    public Uri imageUri = null;
    /**
     * Last decoded image from a camera or gallery result; each image case sets it to null on
     * cancel or on any decode failure.
     */
    public Bitmap selectedBitMap = null;
    public Uri pickedUri = null;
    /**
     * Thumbnail made from a picked video in the video result case; it stays in memory after being
     * written to disk.
     */
    public Bitmap videoImage = null;
    /**
     * Destination of the video copy; it is assigned before the copy starts, so it names the target
     * even when copying throws.
     */
    public File tofile = null;
    /**
     * Taken from the MediaStore DURATION column of the picked video, which holds milliseconds.
     */
    public int videoTime = 0;
    public Uri recordUri = null;

    /*私有成员变量*/
    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        // Cleared first so a later surfaceChanged or startPreview call does not configure a
        // surface that is gone.
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
        }

        // Every size or format change restarts configuration; by then surfaceCreated has run, so
        // startPreview passes its readiness check.
        public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
            startPreview();
        }
    };

    //保存 surface 的 holder，销毁时释放录制与播放资源
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Stored so the preview code can attach the camera to the current surface.
            surfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            final Handler handler = new Handler();
            Runnable timerRunnable = new Runnable() {
                @Override
                public void run() {
                    timeCount++;
                    timerText.setText("" + timeCount);
                    handler.postDelayed(this, 1000L);
                }
            };
            // Both references are dropped so nothing keeps drawing to a destroyed surface.
            surfaceView = null;
            surfaceHolder = null;
            handler.removeCallbacks(timerRunnable);
            // Each resource is released and then nulled, so a second destroy finds null and skips
            // it instead of releasing twice.
            if (recorder != null) {
                recorder.release();
                recorder = null;
                Log.d("Activity_audio_video", "surfaceDestroyed release mRecorder");
            }
            if (videoCamera != null) {
                videoCamera.release();
                videoCamera = null;
            }
            // The public player is released here too, so callers must recreate it after the
            // surface comes back.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };
    private boolean paused = false;
    private boolean initialized = false;
    private Camera videoCamera;
    public boolean isRecording = false;
    private MediaRecorder recorder;
    private TextView timerText;
    private int timeCount = 0;

    /**
     * The drawable holds the same bitmap object, so recycling that bitmap afterwards also empties
     * the drawable.
     */
    public Drawable tobitmapDrawable(Bitmap bitmap)//转换draw
    {

        return new BitmapDrawable(bitmap);//转换成drawable
    }

    //使用本地图片的的方法    ，传入一个int标识  所有数据  直接将图片填充
    public void ShowFromRes(final ImageView imageView, final int pic) {
        // A value of -1 means no image, and the view keeps whatever it showed before.
        if (pic != -1)
            imageView.setImageResource(pic);
    }

    //使用本地图片的的方法    ，传入图片地址  该方法一般配合显示手机中的图片使用
    public void ShowFromFile(ImageView imageView, String path) {
        /*该方法压缩图片*/
        int heigh = imageView.getHeight();
        // Before layout both sizes are 0; the scaling method then falls back to its own default
        // size instead of failing.
        int wid = imageView.getWidth();

        // decodeBitmap returns null for a missing or undecodable file; scaling then returns null
        // and the view keeps its old image.
        Bitmap adjustedBitmap = decodeBitmap(path);
        Bitmap bitmap = zoomBitmap2_fit_notstatic(adjustedBitmap, wid, heigh);
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        // The full-size decode is recycled once a scaled copy is shown; the identity check keeps
        // the shown bitmap alive when createBitmap returned its source unchanged.
        if (adjustedBitmap != null && adjustedBitmap != bitmap && !adjustedBitmap.isRecycled()) {
            adjustedBitmap.recycle();
        }
    }

    //ShowFromFile()重载方法
    public void ShowFromFile(Context context, ImageView imageView, String path) {
        /*该方法压缩图片*/
        int heigh = imageView.getHeight();
        int wid = imageView.getWidth();

        Bitmap adjustedBitmap = decodeBitmap(path);
        Bitmap bitmap = zoomBitmap2_fit_notstatic(adjustedBitmap, wid, heigh);//后一个方法
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else {
            // Reached both when the file could not be decoded and when the path was missing, since
            // both end in a null bitmap.
            Toast.makeText(context, "APP检测您选择的文件不存在或者无法打开，请重新选择...", Toast.LENGTH_LONG).show();
            System.out.println("bitmapfit==null");
        }

        if (adjustedBitmap != null && adjustedBitmap != bitmap && !adjustedBitmap.isRecycled()) {
            adjustedBitmap.recycle();
        }
    }

    //安卓6.0之后，需要在设置-权限管理里面   手动开启权限才可以了
    public void requestPermissions(final Activity activity, final ArrayList<String> list_permissions) {
        // Below Android 6.0 permissions come from install time, so nothing is requested; an empty
        // or null list also sends nothing. Request code 99 is the one onPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && list_permissions != null && list_permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    list_permissions.toArray(new String[list_permissions.size()]), 99);
            System.out.println("list_permissions.toArray(new String[list_permissions.size()]):"
                    + Arrays.toString(list_permissions.toArray(new String[list_permissions.size()])));
        }
    }

    //授权通过与否的返回结果
    public boolean onPermissionsResult(final Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts true, so older versions, other request codes and an empty result array (a
        // cancelled dialog) all report success.
        boolean state_grant_permissions = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 99) {
                if (grantResults.length > 0) {

                    // Stops at the first denial so at most one toast is shown; results {GRANTED,
                    // DENIED, DENIED} give false after the second entry.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            state_grant_permissions = false;
                            Toast.makeText(activity, "可能某个权限未被授权，APP 某些功能可能无法正常运行...", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                }

            }
        }
        return state_grant_permissions;
    }

    /**
     * Below Android 6.0 it returns null and leaves the list untouched; from 6.0 it returns the
     * list, so a caller passing null must use the returned list, as the new one reaches it only
     * that way.
     */
    public ArrayList<String> addPermissionIfMissing(Context context, ArrayList<String> list_permissions, final String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (list_permissions == null) list_permissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {//未授权的权限加入列表

                // No duplicate check is made, so a permission checked twice while missing appears
                // twice.
                list_permissions.add(permission);

            } else {
                System.out.println("is PackageManager.PERMISSION_GRANTED:" + permission);
            }
            return list_permissions;
        }
        return null;

    }

    //启动拍照方法
    public void startCamera(Activity activity, int requestCode) {
        // Up to SDK 23 the camera app gets a plain file URI; newer versions refuse file URIs in
        // intents, so that branch shares the file through a FileProvider content URI instead.
        if (Build.VERSION.SDK_INT <= 23) {
            // Both branches use one fixed file name in the same folder, so each capture overwrites
            // the previous photo.
            String path = ensureDirectory(getExternalStorageDir() + "/pictcamera_hi") + "/mycamera_hi.jpg";
            imageFile = fileFromPath(path);
            imagepath = path;
            imageUri = Uri.fromFile(imageFile);
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intentCamera, requestCode);
        } else {
            String path = ensureDirectory(getExternalStorageDir() + "/pictcamera_hi") + "/mycamera_hi.jpg";
            final File file = new File(path);
            imagepath = path;
            // imageUri stays a file URI in both branches, because the result cases read the photo
            // back through the content resolver from this app's own path.
            imageUri = Uri.fromFile(file);
            startCameraWithUri(activity, file, requestCode);
            System.out.println("android7 高版本摄像头调度方法成功");
        }
    }

    //启动拍照的具体方法
    public void startCameraWithUri(Activity activity, File file, int requestCode) {
        Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app, or with a null file, nothing starts and no result ever comes back
        // for this request code.
        if (intentcamera.resolveActivity(activity.getPackageManager()) != null) {
            if (file != null) {
                // The authority must match a provider declared in the manifest, and getUriForFile
                // throws IllegalArgumentException when the file lies outside the provider's
                // configured paths.
                intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                        .getUriForFile(activity, "com.dorrefen.module.dorrefen.app.fileProvider", file));
                activity.startActivityForResult(intentcamera, requestCode);
            }
        } else {
            return;
        }


    }

    //与startActivityResult 配合使用
    public void handleActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Camera codes 7, 17, 18 and 19 decode the photo from imageUri; gallery codes 9, 14, 15
        // and 16 decode the returned data URI and keep it in pickedUri; 10 copies a picked video
        // and makes its thumbnail; 6 copies a picked recording. Other codes do nothing.
        switch (requestCode) {
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Decodes at full resolution; a photo the camera never wrote makes
                        // openInputStream throw, which the catch turns into a toast and a null
                        // bitmap.
                        selectedBitMap = decodeUriStream(activity, imageUri);
                    } catch (Exception e) {
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }

                } else {
                    Log.i("tag_camera", "失败或取消");
                    selectedBitMap = null;
                }
                break;
            case 18:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        selectedBitMap = decodeUriStream(activity, imageUri);
                    } catch (Exception e) {
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }

                } else {
                    Log.i("tag_camera", "失败或取消");
                    selectedBitMap = null;
                }
                break;
            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        selectedBitMap = decodeUriStream(activity, imageUri);
                    } catch (Exception e) {
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }

                } else {
                    Log.i("tag_camera", "失败或取消");
                    selectedBitMap = null;
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        selectedBitMap = decodeUriStream(activity, imageUri);
                    } catch (Exception e) {
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }

                } else {
                    Log.i("tag_camera", "失败或取消");
                    selectedBitMap = null;
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A null data intent throws here, and the catch handles it like any other
                        // decode failure.
                        final Uri uri = data.getData();
                        pickedUri = uri;
                        selectedBitMap = decodeUriStream(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }

                } else {
                    Log.i("tag_pickpicture", "失败");
                    selectedBitMap = null;
                }
                break;

            case 10:// 选择视频成功
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        Uri uri1 = data.getData();
                        String path2 = "";
                        File file = null;

                        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                        // Only the file path and duration columns are requested; a null cursor
                        // throws on moveToFirst and lands in the outer catch with a toast.
                        Cursor cursor = activity.getContentResolver().query(uri1, proj, null, null, null);
                        try {
                        // Only the first row is read, since a single picked item yields one row.
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            // The DATA column gives a file-system path, which the copy below opens
                            // directly.
                            path2 = cursor.getString(column_index);
                            // 复制视频
                            String videoCopyPath = getExternalPath("/video/") + "/"
                                    + System.currentTimeMillis() + ".mp4";
                            // getExternalPath returns a path ending in a slash, so the joined name
                            // has a doubled separator, which File accepts.
                            file = new File(path2);
                            tofile = new File(videoCopyPath);
                            // The copy happens before the thumbnail, so it survives a thumbnail
                            // failure.
                            copyFile(file, tofile); // 移动文件
                            // 视频时长
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            videoTime = duration;
                            if (cursor != null) {
                                cursor.close();
                            }
                            // 获取视频文件截图
                            String thumbPath = getExternalPath("/thumbvideo/") + "/"
                                    + System.currentTimeMillis();
                            File thumbfile = new File(thumbPath);
                            FileOutputStream outThumb = null;
                            outThumb = new FileOutputStream(thumbfile);
                            try {
                                // When no thumbnail can be made this returns null, the compress
                                // call throws, and the outer catch shows a toast after the stream
                                // is closed.
                                videoImage = ThumbnailUtils.createVideoThumbnail(path2, 5);
                                videoImage.compress(Bitmap.CompressFormat.JPEG,
                                        100, outThumb);
                            } finally {
                                outThumb.close();
                            }
                        }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                    }


                } else // 视频选择失败
                {
                    Log.i("tag_recordvideo", "失败");
                }
                // 此处不 break，继续执行下面录音文件的处理
            case 6:

                // After a video pick this case runs as well with the same data intent, so
                // recordUri then holds the video URI and a second copy into the record folder is
                // attempted.
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        recordUri = data.getData();
                        File file;
                        // uriToFile builds a File only for file URIs; other schemes make the File
                        // constructor throw, which the catch below just prints.
                        file = uriToFile(recordUri);
                        String recordCopyPath = getExternalPath("/record/") + "/"
                                + System.currentTimeMillis() + ".mp4";
                        recordFile = new File(recordCopyPath);
                        copyFile(file, recordFile);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else // 录音选择失败
                {
                    Log.i("tag_record", "失败");
                }
                break;
            case 14://图库选择
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        final Uri uri = data.getData();
                        pickedUri = uri;
                        selectedBitMap = decodeUriStream(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }


                } else {
                    Log.i("tag_pickpicture", "失败");
                    selectedBitMap = null;
                }
                break;

            case 15://图库选择
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        final Uri uri = data.getData();
                        pickedUri = uri;
                        selectedBitMap = decodeUriStream(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }


                } else {
                    Log.i("tag_pickpicture", "失败");
                    selectedBitMap = null;
                }
                break;

            case 16://图库选择
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        final Uri uri = data.getData();
                        pickedUri = uri;
                        selectedBitMap = decodeUriStream(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "程序执行失败", Toast.LENGTH_SHORT).show();
                        selectedBitMap = null;
                    }


                } else {
                    Log.i("tag_pickpicture", "失败");
                    selectedBitMap = null;
                }


            default:
                break;
        }

    }

    // 获取图片操作中生成的图片
    public Bitmap getBitmap() {
        return selectedBitMap;
    }

    /**
     * openInputStream throws FileNotFoundException when the URI cannot be opened, and decodeStream
     * returns null for data it cannot decode; the stream is closed either way.
     */
    private Bitmap decodeUriStream(Activity activity, Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }


    /***

     * 图库选择

     */

    public void startImagePicker(Activity activity, int request_code) {
        // Both branches build the same image ACTION_PICK intent, the newer one adding
        // CATEGORY_DEFAULT; the chosen item comes back as the result intent's data URI.
        if (Build.VERSION.SDK_INT <= 23) {
            Intent intentFromGallery = new Intent();
            intentFromGallery.setType("image/*"); // 设置文件类型
            intentFromGallery.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(intentFromGallery, request_code);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent, request_code);
        }


    }

    /**
     * 复制文件
     */
    public File copyFile(File fromFile, File toFile) throws IOException {
        // Either argument being a directory returns null and copies nothing; an existing target is
        // overwritten.
        if (fromFile.isDirectory() || toFile.isDirectory())
            return null;
        FileInputStream ins = new FileInputStream(fromFile);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(toFile);
            byte[] b = new byte[1024];
            int n = 0;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes.
            while ((n = ins.read(b)) != -1) {
                out.write(b, 0, n);
            }

            out.flush();
        } finally {
            // The output is closed first, and the nested finally still closes the input when
            // closing the output throws.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                ins.close();
            }
        }
        return toFile;
    }

    /**
     * The mkdirs result is ignored, so the same path string comes back whether or not the folder
     * could be made.
     */
    public String ensureDirectory(String path) {
        File file_main_dir = new File(path);
        if (!file_main_dir.exists()) {
            file_main_dir.mkdirs();

        }
        return path;
    }

    public File fileFromPath(String path) {
        return new File(path);
    }


    /**
     * Returns null when external storage is not mounted or the state check throws.
     */
    public File getExternalStorageDir() {
        File sdDir = null;
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();// 获取SD卡根目录
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sdDir;
    }

    //在SD卡根目录下创建子文件夹，如果已经存在，就跳过
    public String getExternalPath(String path) {
        String localPath = "";
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                File sdDir = Environment.getExternalStorageDirectory();// 获取SD卡根目录
                File file = new File(sdDir + path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The canonical path resolves symbolic links, so the returned prefix can differ
                // from the one used to create the folder while naming the same place.
                localPath = sdDir.getCanonicalPath() + path;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return localPath;
    }

    //确保目录存在
    public static void ensureDirectoryExists(String dirPath) {
        File target_dir = new File(dirPath);
        if (target_dir.exists()) {
            // An existing file with that name is left alone and no folder is made.
            if (target_dir.isFile()) {//存在对应文件，不能创建其同名的文件夹
                System.out.println("目标已有对应文件，不能创建同名目录");
            } else {//存在对应同名目录
                System.out.println("目录已经存在，不必再建,路径:" + dirPath);
            }

        } else {//不存在同名目录或者文件
            System.out.println("目录不存在，需要创建。");
            //递归，知道找到有下级目录的那一级位置，就一级一级返回来建立各个下级目录了
            String uppath = target_dir.getParent();
            File file_up = new File(uppath);
            if (!file_up.exists()) {

                //递归开始
                System.out.println("创建上级目录");
                ensureDirectoryExists(uppath);
            } else {
                System.out.println("已有上级目录，创建当前目录");
                // mkdirs is used even though the parent exists, so it creates just this one level.
                target_dir.mkdirs();
            }
            System.out.println("目录创建完成，路径:" + dirPath);


        }

    }


    //确保文件存在,不存在则在指定位置新建文件
    public static void ensureFileExists(String path1) {

        System.out.println("准备创建文件路径：" + path1);
        /*定义待创建的文件位置*/
        File targetxls = new File(path1);

        /*准备本地文件的上级目录*/
        String uppath = targetxls.getParent();
        System.out.println("准备创建目录路径" + uppath);

        /*准备文件前，确保上级目录亦有效*/
        if (uppath == null) {//没有上级根目录，谈不上创建文件，直接退出
            System.out.println("没有上级目录，无法创建文件");
            return;
        }
        ensureDirectoryExists(uppath);
        /*最终读取判别一下上级目录是否存在，确保后续创建文件能够成功*/
        File file_up = new File(uppath);
        // Re-checked because ensureDirectoryExists returns normally whether or not the folder was
        // made.
        if (!file_up.exists()) {
            System.out.println("查询不到目录，创建失败");
            return;
        }


        /*确保文件存在*/
        if (!targetxls.exists()) {//文件不存在，新建
            System.out.println("文件不存在，需要创建");
            try {
                // createNewFile only creates an empty file when none exists; an IOException is
                // printed and the method goes on to the final check.
                targetxls.createNewFile();
                System.out.println("文件创建成功");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("文件创建失败");
            }
        } else {
            System.out.println("文件存在，不需要创建");
        }
        /*二次查询，再次确保文件被找到*/
        if (!targetxls.exists()) {
            System.out.println("查询不到文件，文件创建失败");
        } else {
            System.out.println("文件创建成功，二次核实 OK");
        }


    }


    //根据 Uri获得完整文件路径       视频语音文件
    public File uriToFile(Uri uri) {
        File file = null;
        try {
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return file;


    }

    //根据传入的路径读取 bitmap图片
    public static Bitmap decodeBitmap(String path) {
        // Decodes at full size and returns null when the file is missing or not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap must be non-null; it is written as JPEG at quality 100, replacing any earlier
     * contents of the file.
     */
    public void saveBitmapToFile(Bitmap bitmap, String _file) {
        File temp = new File(_file);
        if (!temp.exists()) {
            try {
                temp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (temp.isDirectory()) {
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        FileOutputStream fos = null;
        try {
            // If opening fails the exception is printed and fos stays null, so the finally block
            // skips flushing and closing.
            fos = new FileOutputStream(_file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    //将照片进行广播，实现可以在相册中找到
    public void notifyGallery(Activity activity, File file) {

        // Before KitKat a scan broadcast is sent; from KitKat the file is scanned through
        // MediaScannerConnection and also decoded and copied into the public Pictures folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            activity.sendBroadcast(intent);
        } else {

            String filepath = file.getAbsolutePath();
            System.out.println("filepath:" + filepath);
            MediaScannerConnection.scanFile(activity, new String[]{filepath}, null, null);
            System.out.println("高版本，新方法完成图片文件广播到相册");
            Bitmap BitmapPic = decodeBitmap(filepath);
            String picturefilename = file.getName();//获得文件名，包括后缀名
            if (BitmapPic != null) {
                System.out.println("bitmap！=null");
                // The copy keeps the original file name, so an existing picture with that name in
                // Pictures is overwritten.
                saveToPictures(activity, BitmapPic, picturefilename);
            } else {
                System.out.println("bitmap==null，2 diffrent");
            }


        }


    }

    /**
     * mkdir creates only the Pictures folder itself, and the write below replaces any file of the
     * same name.
     */
    public void saveToPictures(final Activity activity, Bitmap bitmap, String fileName) {
        final File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        final File file = new File(appDir, fileName);
        if (file.exists() == false) {
            try {
                file.createNewFile();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A zero length means the write failed or produced nothing, and such a file is not
        // scanned.
        if (file.length() > 0) {//文件存在且文件包含内容
            new Thread(new Runnable() {
                public void run() {
                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                }
            }).run();
        }
        System.out.println("高版本，新方法完成图片文件广播到相册2：文件写入相册");
    }

    /* SurfaceView录制方法使用的函数 */
    private void startPreview() {
        /*检测相机开否*/
        if (camera != null) {
            Log.d("TAG_startpv_1", "startPreview have mCamera");
        } else {
            camera = Camera.open(0);
        }
        /*检测surface准备就绪否*/
        if (!surfaceReady) {
            Log.d("TAG_startpv_3", "startPreview will return");
            return;
        }
        /*为预览控件准备合适大小*/
        Camera.Parameters params = camera.getParameters();

        // The view's current size limits the preview size; a view not yet laid out has size 0,
        // nothing fits, and the camera keeps its current preview size.
        Camera.Size size = chooseBestPreviewSize(previewView.getWidth(),
                previewView.getHeight(), params);

        if (size != null) {
            params.setPreviewSize(size.width, size.height);

        }
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        params.setPreviewFrameRate(20);
        // Rotates the preview display by 90 degrees, which turns the camera's landscape frames
        // upright for a portrait screen.
        camera.setDisplayOrientation(90);
        camera.setParameters(params);

        try {
            // A failure to attach the surface is only logged, and startPreview is still called.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception ex) {
            Log.d("TAG_startpv", ex.getMessage());
        }
        camera.startPreview();
        Log.d("TAG_startpv_2", "startPreview ok");
    }

    /**
     * Picks the largest supported size whose width and height both fit; for a 1080x1920 view and
     * sizes 1920x1080, 1280x720 and 640x480, only 640x480 fits, so it wins. Among equal areas the
     * earlier size stays, and null comes back when none fits.
     */
    private Camera.Size chooseBestPreviewSize(int width, int height,
                                              Camera.Parameters params) {
        Camera.Size bestSize = null;
        List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
        for (Camera.Size size : sizeList) {
            if (size.width <= width && size.height <= height) {
                if (bestSize == null) {
                    bestSize = size;
                } else {
                    int bestArea = bestSize.width * bestSize.height;
                    int newArea = size.width * size.height;
                    if (newArea > bestArea) {
                        bestSize = size;
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Scales the bitmap to fit inside w by h while keeping its aspect ratio, upscaling too when
     * the bitmap is smaller, and returns null for a null bitmap.
     */
    public Bitmap zoomBitmap2_fit_notstatic(Bitmap bitmap, float w, float h) {
        if (bitmap == null) {
            System.out.println(" public  Bitmap zoomBitmap2_fit_notstatic(Bitmap bitmap, float w, float h){}形参引入bitmap为null");
            return null;
        }

        System.out.println("w=" + w + ",h=" + h);

        // A zero width or height, as for a view before layout, falls back to a fixed 984x1267
        // target.
        if (w == 0 || h == 0) {
            w = 984;
            h = 1267;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        /*按原图宽高比缩放，取较小的缩放比例*/
        if (w / width > h / height) {
            w = width * (h / height);
        } else {
            h = height * (w / width);
        }
        Matrix matrix = new Matrix();
        float scaleWidth = (w / width);
        float scaleHeight = (h / height);
        System.out.println("scaleWidth=" + scaleWidth + ",scaleHeight=" + scaleHeight);

        matrix.postScale(scaleWidth, scaleHeight);
        System.out.println("width=" + width + ",heigth=" + height);

        // Filtering is on for smoother scaling; when both scales are 1 createBitmap can return the
        // source bitmap itself.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    //将图片调整到合适的大小以方便 view完整显示
    public Bitmap zoomBitmapToView(Bitmap bitmap, ImageView view) {
        int[] wh_view = measureView(view);

        float w = wh_view[0];
        float h = wh_view[1];
        System.out.println("w=" + w + ",h=" + h);

        if (w == 0 || h == 0) {
            w = 984;
            h = 1267;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        /*按原图宽高比缩放，取较小的缩放比例*/
        if (w / width > h / height) {
            w = width * (h / height);
        } else {
            h = height * (w / width);
        }
        Matrix matrix = new Matrix();
        float scaleWidth = (w / width);
        float scaleHeight = (h / height);
        System.out.println("scaleWidth=" + scaleWidth + ",scaleHeight=" + scaleHeight);

        matrix.postScale(scaleWidth, scaleHeight);
        System.out.println("width=" + width + ",heigth=" + height);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public int[] measureView(ImageView v) {
        // UNSPECIFIED lets the view report the size it wants; for an image view that is its
        // drawable's size plus padding, and 0 when it has no drawable.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // This overwrites the view's measured size until the next layout pass measures it again.
        v.measure(w, h);
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        int[] wh = new int[2];
        wh[0] = width;
        wh[1] = height;
        return wh;
    }

    /*
     * 将修改后的图片保存入指定文件位置
     */
    public void saveViewAsImage(ImageView imageView, String targetPath) {
        Bitmap bitmap1 = captureView(imageView);
        if (bitmap1 == null) {
            System.out.println("生成 bitmap 为 null");
            return;
        }
        ensureFileExists(targetPath);
        saveBitmapToFile(bitmap1, targetPath);


    }

    /*
    * 这样其实有了 bitmap就直接 存就是了
    * */
    public void saveBitmap(Bitmap targetBitmap, String targetPath) {
        // Only the bitmap is checked; the target folder must already exist, since saveBitmapToFile
        // creates the file but no folders.
        if (targetBitmap == null) {//准备存的图片必须存在
            System.out.println(" bitmap 为 null");
            return;
        }
        saveBitmapToFile(targetBitmap, targetPath);
    }

    public Bitmap captureView(ImageView iv) {
        // The cache is enabled only for the capture. The bitmap is copied before disabling because
        // disabling drops the cache bitmap. A view with no cache, for example a GONE one, gives its
        // image drawn at the image's own size, or null when it shows none.
        iv.setDrawingCacheEnabled(true);
        if (iv.getDrawingCache() == null) {
            System.out.println("imageView.getDrawingCache() is null");
            iv.setDrawingCacheEnabled(false);
            Drawable drawable = iv.getDrawable();
            // Drawables with no intrinsic size, such as a plain color, report -1 and also give
            // null here.
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            }
            Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            drawable.draw(new Canvas(bmp));
            return bmp;
        }
        Bitmap bmp = Bitmap.createBitmap(iv.getDrawingCache());//将 iamgeView上的图片生成bitmap
        iv.setDrawingCacheEnabled(false);
        return bmp;
    }

    //启动文件选择器
    public void startFilePicker(Activity activity, int requestCode) {
        //调用文件管理器
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only files whose MIME type starts with "application/" are offered, and CATEGORY_OPENABLE
        // limits the choice to items that can be opened as streams.
        intent.setType("application/*");
        //添加文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    //选择jpg文件后，将 “content://***/jpgpath/name.jpg” 字符 转变成 真实文件路径”/storage/emulated/0/jpgpath/name.jpg“   字符串
    public String getPickedJpgPath(Activity activity, int requestCode, int resultCode, Intent data) {
        System.out.println("执行onActivityResult_forexcel_bythrowwindowopenjpgfile");
        //根据我们所需要的requestCode进行筛选
        String jpgPath = "";
        if (requestCode == 1 || requestCode == 14 || requestCode == 15 || requestCode == 16) {
            //如果在选择文件的时候没有取消操作，则resultCode == RESULT_OK
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.d("choosejpg", "选择的文件Uri = " + data.toString());
                //获取到路径
                String rawPath = Objects.requireNonNull(data.getData()).getPath();
                System.out.println("excelPath:" + rawPath);
                String filename = new File(rawPath).getName();
                System.out.println("filename:" + filename);

                Log.d("choosejpg", "jpgPath = " + rawPath);

                Uri uri = data.getData();
                String path = uri.toString();
                System.out.println("转换前的地址是 ：   " + path);
                // Content URIs are resolved through the media DATA column; other URIs keep their
                // full string, scheme included, so the existence check below fails and the
                // fallback runs.
                if (uri.toString().contains("content://")) {
                    path = getDataPath(activity, uri);

                }
                System.out.println("转换后的地址是 ：   " + path);
                // A case-sensitive substring test, so "photo.JPG" is rejected while any path
                // containing ".jpg" anywhere passes.
                if (path.contains(".jpg") || path.contains(".jpeg")) {
                    Toast.makeText(activity, "正在读取 jpg 文件...", Toast.LENGTH_LONG).show();
                    File file = new File(path);
                    if (!file.exists()) {
                        System.out.println("相册选择异常，改用新方法处理。");
                        System.out.println("新方法执行文件读取");
                        uri = data.getData();
                        // A URI without an authority is used as a plain path; otherwise the
                        // provider is queried again for the DATA column.
                        if (TextUtils.isEmpty(uri.getAuthority())) {
                            path = uri.getPath();
                        } else {
                            Cursor cursor = activity.getContentResolver().query(uri,
                                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            if (null == cursor) {
                                Toast.makeText(activity, "图片没找到", Toast.LENGTH_LONG).show();
                                // Returns the unresolved path here rather than an empty string.
                                return path;
                            }
                            if (cursor.moveToNext()) {
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        }
                    }
                    jpgPath = path;
                } else {
                    Toast.makeText(activity, "此文件不是 jpg格式，需选择 jpg 格式图片", Toast.LENGTH_LONG).show();
                }


            } else
                Toast.makeText(activity, "文件未选择或者文件不存在...", Toast.LENGTH_LONG).show();
        }
        return jpgPath;
    }

    /**
     * Reads the DATA column of the first row; getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column, and a provider returning no
     * cursor makes this throw too.
     */
    public String getDataPath(Activity activity, Uri uri) {
        String path = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToNext()) {
                path = cursor.getString(column_index);
                cursor.close();

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Both a null column value and the literal text "null" come back as an empty string.
        if (path == null || (path != null && path.equals("null"))) {
            return "";
        } else {
            return path;
        }

    }

    //根据 file选择产生的 uri 返回真实文件路径
    public String getPickedFilePath(Activity activity, int requestCode, int resultCode, Intent data, int requestcode_for_file) {
        //根据我们所需要的requestCode进行筛选
        String filePath = "";
        if (requestCode == requestcode_for_file) {
            //如果在选择文件的时候没有取消操作，则resultCode == RESULT_OK
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.d("choosefile", "选择的文件Uri = " + data.toString());
                //获取到路径
                filePath = Objects.requireNonNull(data.getData()).getPath();

                System.out.println("Objects.requireNonNull(data.getData()).getPath():" + filePath);
                Log.d("choosefile", "filePath = " + filePath);

                Uri uri = data.getData();
                String path = uri.toString();
                System.out.println("转换前的地址是 ：   " + path);
                if (uri.toString().contains("content://")) {
                    path = getDataPath(activity, uri);
                }
                System.out.println("转换后的地址是 ：   " + path);
                Toast.makeText(activity, "正在读取文件...", Toast.LENGTH_LONG).show();
                // getDataPath never returns null, so this branch cannot be reached through it;
                // only non-content URIs keep their full URI string.
                if (path == null || (path != null && path.equals("null"))) {
                    Toast.makeText(activity, "未能处理这个文件", Toast.LENGTH_LONG).show();
                    filePath = "";
                } else {
                    File file = new File(path);
                    if (!file.exists()) {
                        System.out.println("新方法执行文件读取");
                        uri = data.getData();
                        if (TextUtils.isEmpty(uri.getAuthority())) {
                            path = uri.getPath();
                        } else {
                            Cursor cursor = activity.getContentResolver().query(uri,
                                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            if (null == cursor) {
                                Toast.makeText(activity, "文件没找到", Toast.LENGTH_LONG).show();
                                // Returns the unresolved path when the provider returns no cursor.
                                return path;
                            }
                            if (cursor.moveToNext()) {
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        }
                        // A null or literal "null" from the second query also ends as an empty
                        // string.
                        if (path == null || (path != null && path.equals("null"))) {

                            path = "";
                        }


                    }
                    filePath = path;
                }

            } else
                Toast.makeText(activity, "文件未选择或者文件不存在...", Toast.LENGTH_LONG).show();
        }
        return filePath;
    }

    //网络权限获取
    public ArrayList<String> getNetworkPermissions(Context context) {
        // The return value of addPermissionIfMissing is not needed because it fills this same
        // list; below Android 6.0 the list stays empty. INTERNET and the network and Wi-Fi state
        // permissions are normal ones granted at install, so they are normally left out.
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.INTERNET);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.CHANGE_NETWORK_STATE);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.CHANGE_WIFI_STATE);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.ACCESS_NETWORK_STATE);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.ACCESS_WIFI_STATE);
        return listpermissions;
    }
    //定位权限
    public ArrayList<String> getLocationPermissions(Context context) {
        // Either location permission may be missing on its own, so each is checked separately.
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.ACCESS_COARSE_LOCATION);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.ACCESS_FINE_LOCATION);

        return listpermissions;
    }


    //存储权限
    public ArrayList<String> getStoragePermissions(Context context) {
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.READ_EXTERNAL_STORAGE);

        return listpermissions;
    }

    //电话拨打，监听权限
    public ArrayList<String> getCallPermissions(Context context) {
        // Collects the missing call-related permissions into one list for requestPermissions.
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.CALL_PHONE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//该权限安卓6.0之前需要，之后无需申请
            addPermissionIfMissing(context, listpermissions, Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
        addPermissionIfMissing(context, listpermissions, Manifest.permission.READ_PHONE_STATE);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.PROCESS_OUTGOING_CALLS);

        return listpermissions;
    }
    //电话状态权限
    public  ArrayList<String> getPhoneStatePermissions(Context context) {
        // Returns an empty list when phone state access is already granted or the device runs
        // below Android 6.0.
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.READ_PHONE_STATE);
        return listpermissions;
    }
    //短信权限
    public  ArrayList<String> getSmsPermissions(Context context) {
        // SEND_SMS, RECEIVE_SMS and READ_SMS are each checked, and any ungranted one is added.
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.SEND_SMS);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.RECEIVE_SMS);
        addPermissionIfMissing(context, listpermissions, Manifest.permission.READ_SMS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            addPermissionIfMissing(context, listpermissions, Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
        return listpermissions;
    }
    //相机权限
    public  ArrayList<String> getCameraPermissions(Context context) {
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.CAMERA);
        return listpermissions;
    }
    //手机通讯录权限
    public  ArrayList<String> getContactsPermissions(Context context) {
        ArrayList<String> listpermissions = new ArrayList<>();
        addPermissionIfMissing(context, listpermissions, Manifest.permission.READ_CONTACTS);
       return listpermissions;
    }

    //打开键盘
    public void showKeyboard(EditText editText,Activity activity){
        // The field must be focusable and hold focus first, because showSoftInput only opens the
        // keyboard for the view that has input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText,0);
    }
   //安卓6.0以上的要求，需要在应用程序管理中手动开启“悬浮窗”的权限
    public void requestOverlayPermission(Activity activity){
        // The unbraced outer if covers the whole inner block, so below Android 6.0 nothing
        // happens; otherwise the settings page for this package opens with request code 100 unless
        // overlay drawing is already allowed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        if (!Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity,
                    "通话提示需要，请进行'悬浮窗'授权..."+"\n"+"授权设置后请点击手机的返回按键...", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 100);

        }
    }
    //检测“悬浮窗”权限结果
    public void onOverlayPermissionResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        // The settings page returns no useful result code, so permission is re-checked with
        // canDrawOverlays; a denial finishes the calling activity, and other request codes are
        // ignored.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            if (Settings.canDrawOverlays(activity)) {
                System.out.println("SYSTEM_ALERT_WINDOW授权通过");
                Toast.makeText(activity,"您已通过'悬浮窗'的功能授权...", Toast.LENGTH_LONG).show();
                return;
            }
            System.out.println("SYSTEM_ALERT_WINDOW授权未通过，关闭activity");
            Toast.makeText(activity," 该功能权限未能获取您的授权，\n APP将无法正常运行...", Toast.LENGTH_LONG).show();
            activity.finish();
        }

    }
}
