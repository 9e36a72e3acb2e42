/*
 * Checks a server for a newer version code, asks the user, downloads the APK to external storage
 * and hands it to the system installer. checkUpdateAndShow and checkUpdateSilently run checkUpdate
 * on a worker thread. checkUpdate waits for UpdateChecker to fill lastResponse, then copies the
 * version code, file name and download URL into fields. showDownloadDialog starts DownloadThread,
 * which streams the file and sends progressHandler message 1 per chunk and message 2 at end of
 * stream. installApk proceeds only when the file resolves inside downloadDir and carries this
 * app's package name and signatures; checkUpdate must run before a download because only it sets
 * apkFileName and downloadUrl.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/** 
 * 检测服务器软件更新，下载并安装新版本
 */
public class AppUpdater {

	// 获取当前应用版本号
	public static int getVersionCode(Context context) {
		// Same lookup as getCurrentVersionCode, usable without an instance; the result stays 0
		// when the lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public int getCurrentVersionCode() {
		// Stays 0 if this app's own package cannot be found, so checkUpdate would then treat any
		// positive server code as newer.
		int versionCode = 0;
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	// 获取当前应用包名
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Used for the package manager, dialogs, toasts and the installer intent; showing an
	 * AlertDialog needs an Activity context.
	 */
	public Context context;

	// 下载的APK文件名
	private String apkFileName;
	// 更新提示语
	private String updateDescription;
	// 下载路径
	private String downloadUrl;
	// 最新版本名称
	private String latestVersionName;
	// 最新版本
	private int latestVersionCode;

	// 下载apk的保存路径
	public String downloadDir;
	/**
	 * Filled by showDownloadDialog from the inflated layout; handler message 1 writes to it, so a
	 * download has to start from that dialog.
	 */
	public ProgressBar progressBar;
	/**
	 * Dismissed by DownloadThread once the transfer finishes, fails or is cancelled.
	 */
	public Dialog progressDialog;
	// 下载进度
	public int downloadProgress;
	// 下载是否取消
	public boolean cancelled = false;

	public AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * Field initialisers run during construction, and the no-argument Handler binds to the
	 * constructing thread's Looper, so the updater must be built on the UI thread for its messages
	 * and posted Runnables to touch views there.
	 */
	@SuppressLint("HandlerLeak")
	public Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progressBar.setProgress(downloadProgress);
				break;
			case 2:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		}
	};

	// 安装APK文件
	public void installApk() {
		File apkfile;
		try {
			// Throws when apkFileName resolves outside downloadDir, and the install is then
			// skipped.
			apkfile = resolveApkFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (!apkfile.exists()) {
			System.out.println("apk不存在");
			return;
		}
		// Refuses a file whose package name or signatures differ from the running app.
		if (!hasSameSignature(apkfile)) {
			System.out.println("apk签名不一致");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri data;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkfile);
			// 给目标文件临时授权
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			data = Uri.parse("file://" + apkfile.toString());
		}
		// NEW_TASK is required when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		context.startActivity(intent);
		// Ends this process right after handing off to the installer activity.
		System.exit(0);
	}

	// 取得下载目录中的APK文件，文件名不能指向目录之外
	private File resolveApkFile() throws IOException {
		// Both paths are made canonical so '..' segments and symbolic links are resolved before
		// comparing; with downloadDir /sdcard/download_hi, the name ../x.apk gives /sdcard/x.apk,
		// which lacks the prefix /sdcard/download_hi/ and is rejected.
		File base = new File(downloadDir).getCanonicalFile();
		File apk = new File(base, apkFileName).getCanonicalFile();
		// Appending the separator keeps a sibling directory such as download_hi2 from passing the
		// prefix test.
		if (!apk.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("invalid apk file name: " + apkFileName);
		}
		return apk;
	}

	// 下载的APK须与当前应用为同一包名并使用相同签名
	@SuppressWarnings("deprecation")
	private boolean hasSameSignature(File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			// Returns null when the file cannot be parsed as a package; GET_SIGNATURES fills the
			// signatures array.
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares signatures pairwise and in order, so both must list the same
			// certificates in the same order; any null or mismatch gives false.
			return archive != null && archive.signatures != null && installed.signatures != null
					&& context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// Only reached when this app's own package cannot be found.
			e.printStackTrace();
			return false;
		}
	}

	// 是否有更新
	public int checkUpdate(final String updateUrl) {
		// Returns 0 when the server version is newer, 1 when it is not, and 2 on timeout. Blocks
		// the calling thread while waiting, so the two callers below run it on a thread of its own.
		int currentVersionCode = getCurrentVersionCode();
		// 获取更新信息
		UpdateChecker.downloadVersionInfo(context, updateUrl);

		// Polls every two seconds until lastResponse is non-empty; the timeout is tested only
		// after a sleep, so with a connectTimeout of 5000 ms the check gives up after the third
		// sleep, about 6 s in.
		long beginTime = System.currentTimeMillis();
		while (UpdateChecker.lastResponse.equals("")) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (System.currentTimeMillis() - beginTime > AddressRecordManager.connectTimeout) {
				// Posted through progressHandler because this method runs on a worker thread.
				progressHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "下载升级信息超时，请重试", Toast.LENGTH_LONG).show();
					}
				});
				return 2;// 下载超时，请重试
			}
		}
		if (!UpdateChecker.lastResponse.equals("")) {
			// These fields feed showDownloadDialog, DownloadThread and installApk.
			latestVersionCode = UpdateChecker.getVersionCode();
			apkFileName = UpdateChecker.getApkName();
			updateDescription = UpdateChecker.getContent();
			downloadUrl = UpdateChecker.getDownloadUrl();
			latestVersionName = UpdateChecker.getVersionName();

			// Example: a server code of 12 against an installed 11 returns 0; 11 against 11
			// returns 1.
			if (latestVersionCode > currentVersionCode) {
				return 0;// 存在新版本
			} else {
				return 1;// 已经是最新版
			}
		} else {
			return 2;// 下载失败
		}

	}

	// 显示新版本提示框
	public void showUpdateDialog() {
		// Must run on the UI thread; the positive button moves on to the download dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();// 下载新版本
					}
				});
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	// 更新提示框，用于打开APP时弹出更新提示框
	public void showOpenAppDialog() {
		// Same as showUpdateDialog except for the message text.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info_foropenapp);
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();// 下载新版本
					}
				});
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	// 手动更新软件
	public void checkUpdateAndShow(final String updateUrl) {
		// checkUpdate blocks, so it runs on this thread and its result is handled through
		// progressHandler on the UI thread; any status other than 0 or 1 shows the timeout toast,
		// so a timeout shows it alongside checkUpdate's own toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int status = checkUpdate(updateUrl);
				progressHandler.post(new Runnable() {
					@Override
					public void run() {
						if (status == 0) {// 更新
							showUpdateDialog();
						} else if (status == 1) {// 已经是最新版
							Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_LONG)
									.show();
						} else {// 请求超时
							Toast.makeText(context, R.string.soft_update_outtime,
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}).start();
	}

	// 打开APP时检查更新，仅在有新版本时弹出提示框
	public void checkUpdateSilently(final String updateUrl) {
		// Only status 0 reaches the UI; status 1 stays silent and status 2 leaves only
		// checkUpdate's own timeout toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = checkUpdate(updateUrl);
				if (status == 0) {// 更新
					progressHandler.post(new Runnable() {
						@Override
						public void run() {
							showOpenAppDialog();
						}
					});
				}
			}
		}).start();
	}

	// 显示下载新版本进度框
	public void showDownloadDialog() {
		// Must run on the UI thread; progressBar is stored before startDownload so that message 1
		// finds a view.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_downing);
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.soft_update, null);
		progressBar = (ProgressBar) v
				.findViewById(R.id.update_progress_hi);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.soft_update_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The download loop checks this after each written chunk and stops without
						// installing, leaving the partial file in place.
						cancelled = true;
					}
				});
		progressDialog = builder.create();
		progressDialog.show();
		startDownload();
	}

	// 开始下载
	public void startDownload() {
		new DownloadThread().start();
	}

	// 下载APK文件的线程
	private class DownloadThread extends Thread {
		@Override
		public void run() {
			try {
				// Without mounted external storage nothing is fetched, yet the dialog is still
				// dismissed after this block.
				if (android.os.Environment
						.getExternalStorageState()
						.equals(android.os.Environment.MEDIA_MOUNTED)) {
					// Sets downloadDir before resolveApkFile needs it.
					downloadDir = getDownloadDir();
					File apkFile = resolveApkFile();
					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					// 软件大小
					int length = conn.getContentLength();

					File f = new File(downloadDir);
					if (!f.exists()) {
						// mkdir creates only the last directory level.
						f.mkdir();
					}
					if (!apkFile.exists()) {
						apkFile.createNewFile();
					}
					FileOutputStream fos = new FileOutputStream(apkFile);
					InputStream is = conn.getInputStream();
					int count = 0;
					byte[] buffer = new byte[1024];
					// Reads up to 1024 bytes per pass; the percentage is bytes so far over
					// Content-Length, so 512000 of 1024000 bytes gives 50.
					do {
						int len = is.read(buffer);
						count += len;
						// 计算当前下载的百分比
						downloadProgress = (int) (((float) count / length) * 100);
						// 更新进度
						progressHandler.sendEmptyMessage(1);
						// read returns -1 at end of stream; message 2 then makes the handler call
						// installApk on the UI thread.
						if (len <= 0) {
							// 更新完毕，安装软件
							progressHandler.sendEmptyMessage(2);
							break;
						}
						fos.write(buffer, 0, len);
						fos.flush();
					} while (!cancelled);
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			progressDialog.dismiss();
		}

	};

	public String getDownloadDir() {
		// Returns <external storage root>/download_hi and also stores it in downloadDir.
		String sdpath = Environment.getExternalStorageDirectory() + "/";
		String savePath = sdpath + "download_hi";
		downloadDir = savePath;
		return savePath;
	}
}
