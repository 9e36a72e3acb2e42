/*
 * Drives UI state held in AddressState's static fields from a background thread, posting every
 * view change through activity.runOnUiThread. Mode 0 mirrors itemCount out of contactCount into
 * AddressState.progressBar until it passes 98 percent. Modes 1 and 2 count 65 seconds on
 * codeButton or sendButton, then re-enable that button and disable submitButton. Each loop runs
 * while its flag (isSearching, isEnabled or isConfirmed) stays set, whether it is cleared here or
 * elsewhere. startWorker runs TickThread, and ticker repeats the same flow without waits.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/** 设置内部修改按钮标记，适用于异步线程中进行更新按钮的操作
 *
 */
public class ProgressCountdown {
	Activity activity;
	public int progressPercent = 0;
	public int mode; // 0：进度条模式；1、2：倒计时模式
	public long delayMillis;
	public Thread worker;

	public ProgressCountdown(Activity activity, int mode) {
		this.activity = activity;
		if (AddressState.progressBar != null) {
			// A max of 100 lets progressPercent go straight into setProgress.
			AddressState.progressBar.setMax(100);
		}
		// startWorker does not use this instance; it builds a new TickThread on each call.
		worker = new TickThread();
		this.mode = mode;
		if (mode == 0) {
			delayMillis = 0;
		} else if (mode == 1) {
			delayMillis = 1000;
		} else if(mode == 2) {
			delayMillis = 1000;
		} else {
			delayMillis = 0;
		}
	}

	public void startWorker() {
		// Each call starts another thread, so two calls run two loops against the same
		// AddressState counters.
		new TickThread().start();
	}

	// 在后台线程中更新进度条或倒计时按钮
	public class TickThread extends Thread {
		@Override
		@SuppressLint("SetTextI18n")
		public void run() {
			// 进度条模式
			if (mode == 0) {
				try {
					// No wait between passes: the loop recomputes and posts three Runnables to the
					// UI thread as fast as it can until isSearching is cleared.
					while(AddressState.isSearching) {
						// Multiplies before dividing to keep integer precision: 37 of 50 items
						// gives 74. A contactCount of 0 throws ArithmeticException, which the catch
						// below absorbs, ending the loop.
						progressPercent = AddressState.itemCount*100/AddressState.contactCount;
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("SetTextI18n")
							@Override
							public void run() {
								// Checked when the Runnable runs, since the bar may have been
								// cleared after posting.
								if (AddressState.progressBar == null) return;
								AddressState.progressBar.setVisibility(View.VISIBLE);
							}
						});

						// Ends only above 98: 49 of 50 gives 98 and keeps looping, while 50 of 50
						// gives 100 and stops.
						if (progressPercent > 98) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									if (AddressState.progressBar == null) return;
									AddressState.progressBar.setVisibility(View.GONE);
								}
							});
							// The current pass still posts its final setProgress before the loop
							// test sees the cleared flag.
							AddressState.isSearching = false;
						}

						activity.runOnUiThread(new Runnable() {
							@SuppressLint("SetTextI18n")
							@Override
							public void run() {
								if (AddressState.progressBar == null) return;
								AddressState.progressBar.setProgress(progressPercent);
								// Secondary progress runs 5 points ahead; ProgressBar clamps it to
								// the max of 100.
								AddressState.progressBar.setSecondaryProgress(progressPercent+5);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mode == 1) {
				try {
					while(AddressState.isEnabled) {
						// Counts 65 one-second ticks. At elapsedSeconds 20 the button reads "45秒后重试".
						if (AddressState.elapsedSeconds<65) {
							// join on the running thread itself waits the full 1000 ms, acting as
							// a one-second sleep; an interrupt lands in the catch below and ends
							// the countdown without the resets.
							join(1000L);
							AddressState.elapsedSeconds++;

							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									// elapsedSeconds is read when the UI thread runs this, which may
									// be after a later increment.
									AddressState.codeButton.setText((65-AddressState.elapsedSeconds) + "秒后重试");
								}
							});

						} else {
							// At 65 the button is restored and the counters reset; clearing
							// isEnabled also exits the loop, so the block after it runs too,
							// repeating the restore and showing the toast.
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.codeButton.setEnabled(true);
									AddressState.codeButton.setText("获取短信验证码");
									AddressState.submitButton.setEnabled(false);
								}
							});
							AddressState.isEnabled = false;
							AddressState.elapsedSeconds = 0;
							AddressState.totalCount = 0;
						}
					}

					// Also reached when isEnabled is cleared elsewhere mid-count, so an early stop
					// restores the buttons and shows the same toast.
					activity.runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							AddressState.codeButton.setEnabled(true);
							AddressState.codeButton.setText("获取短信验证码");
							AddressState.submitButton.setEnabled(false);

							Toast.makeText(activity, "如未完成注册，请重新获取验证码，否则无法「确认提交」......", Toast.LENGTH_LONG).show();
						}
					});
					// Reset here so the next countdown starts from 0.
					AddressState.isEnabled = false;
					AddressState.elapsedSeconds = 0;
					AddressState.isSubmitting = false;
					AddressState.totalCount = 0;

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mode == 2) {
				try {
					// Same countdown as mode 1, using isConfirmed, recoveryElapsedSeconds and sendButton.
					// The final reset clears isRecoverySubmitting instead of isSubmitting.
					while (AddressState.isConfirmed) {
						if (AddressState.recoveryElapsedSeconds < 65) {
							join(1000L);
							AddressState.recoveryElapsedSeconds++;

							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.sendButton.setText((65 - AddressState.recoveryElapsedSeconds) + "秒后重试");
								}
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.sendButton.setEnabled(true);
									AddressState.sendButton.setText("获取短信验证码");
									AddressState.submitButton.setEnabled(false);
								}
							});
							// Clearing isConfirmed exits the loop into the reset block that
							// follows.
							AddressState.isConfirmed = false;
							AddressState.recoveryElapsedSeconds = 0;
							AddressState.totalCount = 0;
						}
					}
					activity.runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							AddressState.sendButton.setEnabled(true);
							AddressState.sendButton.setText("获取短信验证码");
							AddressState.submitButton.setEnabled(false);
						}
					});

					AddressState.isConfirmed = false;
					AddressState.recoveryElapsedSeconds = 0;
					AddressState.isRecoverySubmitting = false;
					AddressState.totalCount = 0;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as TickThread but with no one-second wait between ticks. It leaves submitButton
	 * and totalCount untouched, and its labels read "秒后超时".
	 */
	Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (mode == 0) {
				try {
					while(AddressState.isSearching) {
						// Same integer percentage as TickThread; a contactCount of 0 throws
						// ArithmeticException into the catch below.
						progressPercent = AddressState.itemCount*100/AddressState.contactCount;
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("SetTextI18n")
							@Override
							public void run() {
								AddressState.progressBar.setVisibility(View.VISIBLE);
							}
						});

						if (progressPercent > 98) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.progressBar.setVisibility(View.GONE);
								}
							});
							AddressState.isSearching = false;
						}

						activity.runOnUiThread(new Runnable() {
							@SuppressLint("SetTextI18n")
							@Override
							public void run() {
								AddressState.progressBar.setProgress(progressPercent);
								AddressState.progressBar.setSecondaryProgress(progressPercent+5);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mode == 1) {
				try {
					// Without a wait, elapsedSeconds goes from 0 to 65 as fast as the loop spins,
					// posting 65 label updates that may run after the count has moved on.
					while(AddressState.isEnabled) {
						if (AddressState.elapsedSeconds<65) {
							AddressState.elapsedSeconds++;

							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.codeButton.setText((65-AddressState.elapsedSeconds) + "秒后超时");
								}
							});

						} else {
							// Restores only codeButton; submitButton keeps its state.
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.codeButton.setEnabled(true);
									AddressState.codeButton.setText("获取短信验证码");
								}
							});
							AddressState.isEnabled = false;
							AddressState.elapsedSeconds = 0;
						}
					}

					activity.runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							AddressState.codeButton.setEnabled(true);
							AddressState.codeButton.setText("获取短信验证码");
						}
					});
					AddressState.isEnabled = false;
					AddressState.elapsedSeconds = 0;
					AddressState.isSubmitting = false;

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(mode == 2) {
				try {
					// Mode 2 counterpart of the loop above, using sendButton and
					// recoveryElapsedSeconds.
					while (AddressState.isConfirmed) {
						if (AddressState.recoveryElapsedSeconds < 65) {
							AddressState.recoveryElapsedSeconds++;

							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.sendButton.setText((65-AddressState.recoveryElapsedSeconds) + "秒后超时");
								}
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("SetTextI18n")
								@Override
								public void run() {
									AddressState.sendButton.setEnabled(true);
									AddressState.sendButton.setText("获取短信验证码");
								}
							});
							AddressState.isConfirmed = false;
							AddressState.recoveryElapsedSeconds = 0;
						}
					}
					activity.runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							AddressState.sendButton.setEnabled(true);
							AddressState.sendButton.setText("获取短信验证码");
						}
					});

					// Clears isRecoverySubmitting but leaves totalCount as it was.
					AddressState.isConfirmed = false;
					AddressState.recoveryElapsedSeconds = 0;
					AddressState.isRecoverySubmitting = false;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
