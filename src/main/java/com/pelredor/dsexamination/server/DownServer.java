/*
 * Runs a one-at-a-time download queue as a started Service. onStartCommand calls xiaZai() only
 * when nothing is in flight. xiaZai() reads the head of BaseApplication.zaiBeanList and downloads
 * it on a new worker thread. The worker's result is posted back to the main looper, which
 * broadcasts, removes the bean and moves on to the next one. The worker streams the body into a
 * cache file, and jiaMi then copies it through EncryptFile.readRange into external storage. The
 * volatile quXiao flag is shared across threads: onDestroy sets it, the worker checks it between
 * chunks, and the main-thread callbacks check it before broadcasting. The list and xiaZaiBean are
 * changed only on the main thread.
 */
package com.pelredor.dsexamination.server;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.arialyy.aria.core.Aria;

import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.XiaZaiBean;
import com.pelredor.dsexamination.util.EncryptFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 课程下载：依次取出 BaseApplication.zaiBeanList 里的课程，下载后存成 .dse 放到 /hukaotongjiamiwenjian。
 * 进度发 "mess"（"string" 进度文字，"xiazaiid" 课程 id），完成发 "messwan"（"xiazaiid"），失败发 "messxiazaisb"，
 * 服务停止时正在下的那节发 "messquxiao"。课程下完之前一直留在 zaiBeanList 里，KeChengXiaZaiActivity 靠它显示排队中。
 * 下载页用 Aria 按地址暂停、继续，暂停时这里停在下一块之前等待。
 */
public class DownServer extends Service {

    /**
     * Non-null while a download is in flight: onStartCommand treats it as the busy flag, and
     * onDestroy uses it to know what to cancel.
     */
    private XiaZaiBean xiaZaiBean;      //正在下载的课程
    /**
     * Set once by onDestroy and never reset; volatile because the worker thread polls it while the
     * main thread writes it.
     */
    private volatile boolean quXiao = false;
    /**
     * Main-looper handler, so broadcasts and list changes from the worker run on the UI thread in
     * the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each tap starts the service again; a lesson already downloading keeps going and the new one waits in the list.
        if (xiaZaiBean == null) {
            xiaZai();
        }
        // After the process is killed, the system does not restart this service by itself.
        return START_NOT_STICKY;
    }

    private void xiaZai() {
        // An empty queue ends the run; stopSelf leads to onDestroy with xiaZaiBean already null,
        // so no cancel broadcast is sent.
        if (BaseApplication.zaiBeanList.size() == 0) {
            BaseApplication.isIsHaveXZXZ = false;
            stopSelf();
            return;
        }
        BaseApplication.isIsHaveXZXZ = true;
        // Reads the head without removing it, so the download page still sees it; it is removed
        // only after its result is handled.
        xiaZaiBean = BaseApplication.zaiBeanList.get(0);
        // Final copy for the worker and callback, so they keep referring to this bean after
        // xiaZaiBean is cleared.
        final XiaZaiBean bean = xiaZaiBean;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network and file work runs here, off the main thread.
                final boolean ok = xiaZai(bean);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroy, the bean has already been removed and the cancel
                        // broadcast sent, so this late result is dropped and the queue is not
                        // advanced.
                        if (quXiao) {
                            return;
                        }
                        if (ok) {
                            sendBroadcast(new Intent("messwan").putExtra("xiazaiid", bean.getId()));
                        } else {
                            // The failure broadcast carries no lesson id.
                            sendBroadcast(new Intent("messxiazaisb"));
                        }
                        // Removing the bean and clearing xiaZaiBean before calling xiaZai() again
                        // makes the next bean the head; a failed lesson is dropped, not retried.
                        BaseApplication.zaiBeanList.remove(bean);
                        xiaZaiBean = null;
                        xiaZai();
                    }
                });
            }
        }).start();
    }

    /**
     * 在后台线程里下载一节课，下到缓存里再转存
     */
    private boolean xiaZai(final XiaZaiBean bean) {
        File dir = new File(getCacheDir(), "xiazai");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The ".dse" name makes EncryptFile treat the plain download as encoded, so reading it through readRange
        // yields the stored form.
        File linShiFile = new File(dir, bean.getId() + ".dse");
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            // Any response other than 200 returns false, and the finally block still cleans up.
            conn = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return false;
            }
            // getContentLength gives -1 when the length is unknown; the total > 0 test below then
            // skips progress broadcasts.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            fos = new FileOutputStream(linShiFile);
            byte[] buf = new byte[10 * 1024];
            long done = 0;
            int jindu = -1;
            int len;
            while ((len = in.read(buf)) != -1) {
                // 暂停时等继续
                while (Aria.download(this).load(bean.getUrl()).isPaused() && !quXiao) {
                    Thread.sleep(200);
                }
                // Checked after each read and before writing; returning false lets finally close
                // the streams and delete the partial file.
                if (quXiao) {
                    return false;
                }
                fos.write(buf, 0, len);
                done += len;
                // Broadcasts only when the whole percent changes. For example, total 2048000 and
                // done 30720 give 3072000 / 2048000 = 1. Because jindu starts at -1, the first
                // chunk always broadcasts.
                if (total > 0 && done * 100 / total != jindu) {
                    jindu = (int) (done * 100 / total);
                    final Intent intent = new Intent("mess");
                    intent.putExtra("string", jindu + "%");
                    intent.putExtra("xiazaiid", bean.getId());
                    // Posted to the main thread, so a progress update still queued when onDestroy
                    // runs is not sent.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!quXiao) {
                                sendBroadcast(intent);
                            }
                        }
                    });
                }
            }
            // Closed and nulled before jiaMi, so the whole body is on disk before it is read back
            // and finally does not close it again.
            fos.close();
            fos = null;
            return jiaMi(linShiFile, bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            // The temp file is deleted in every outcome, after jiaMi has finished reading it.
            linShiFile.delete();
        }
    }

    /**
     * 下载好的文件经 EncryptFile 读出，写成 /hukaotongjiamiwenjian/课程名.dse
     */
    private boolean jiaMi(File yuan, String name) {
        String fileMi = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiamiwenjian";
        File dir = new File(fileMi);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        EncryptFile encryptFile = new EncryptFile(yuan);
        FileOutputStream fos = null;
        try {
            // Two lessons with the same name write to the same file, and the later one overwrites
            // the earlier.
            fos = new FileOutputStream(new File(dir, name + ".dse"));
            byte[] buf = new byte[10 * 1024];
            long start = 0;
            int len;
            // Reads at increasing offsets until readRange returns 0 or less; start advances by the
            // bytes actually returned.
            while ((len = encryptFile.readRange(buf, start)) > 0) {
                fos.write(buf, 0, len);
                start += len;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the EncryptFile whether the copy succeeded or not.
            encryptFile.close();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The lesson being downloaded is dropped from the list; the ones behind it stay queued.
        if (xiaZaiBean != null) {
            // Set first, so the worker stops at its next chunk and already-posted callbacks drop
            // their broadcasts.
            quXiao = true;
            BaseApplication.zaiBeanList.remove(xiaZaiBean);
            xiaZaiBean = null;
            BaseApplication.isIsHaveXZXZ = false;
            sendBroadcast(new Intent("messquxiao"));
        }
        super.onDestroy();
    }
}
