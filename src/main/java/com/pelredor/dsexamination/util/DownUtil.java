/*
 * Copies downloaded media files into folders on external storage, some with a reversible XOR
 * transform, and holds a few app-wide UI and session helpers. The copy methods read a source path
 * in 10 KiB chunks and treat any exception as the end of the copy. JieMaShiPin then decodes its
 * copy in place with the same XOR scheme as EncryptFile. The helpers wire the bottom navigation
 * bar to broadcasts, show a customer-service popup built from a network reply, and reset the login
 * state when the token is no longer accepted.
 */
package com.pelredor.dsexamination.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.pelredor.dsexamination.MainActivity;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.KeFuActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.adapter.ZaiXianKeFuAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.KeFuBean;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownUtil {
    /**
     * Closes a stream and ignores a null reference, so the finally blocks can call it before the
     * stream was ever opened. An IOException from close is only printed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the file at url into the sargetirss folder unchanged, named name plus "123.dse". A
     * null url returns at once, and every failure is only printed.
     */
    public static void downloadjiema(String url, String name) {
        if (url==null){
            return;
        }

        String FolderPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File constantsDir = new File(FolderPath+"/sargetirss");
        if(!constantsDir.exists()){
            constantsDir.mkdirs();
        }
        File dir = new File(FolderPath+"/sargetirss");
        if (!dir.exists()){
            dir.mkdirs();
        }
        // For example, name "lesson1" gives sargetirss/lesson1123.dse. EncryptFile treats the
        // ".dse" extension as an encrypted file.
        String desFile= Environment.getExternalStorageDirectory().getAbsolutePath()+"/sargetirss/"+name+"123.dse";
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            File file = new File(desFile);
            if (file.exists()){
                file.delete();
            }
            new EncryptFile(new File(url));
            fos = new FileOutputStream(file);
            byte[] buf = new byte[10 * 1024];
            // the copy stops with an exception once the end of the stream is reached
            while (true){
                // At the end of the stream fis.read returns -1, and write with a length of -1
                // throws IndexOutOfBoundsException. The catch below absorbs it, so the file is
                // complete once that exception is thrown.
                fos.write(buf,0,fis.read(buf));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fis);
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Copies url into sargetirss as name plus ".mp4". It XORs the bytes of the first chunk and of
     * the final short chunk with 2, and copies the full chunks between them unchanged.
     */
    public static void downloadjiema1(String url, String name) {
        if (url==null){
            return;
        }

        String FolderPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File constantsDir = new File(FolderPath+"/sargetirss");
        if(!constantsDir.exists()){
            constantsDir.mkdirs();
        }
        File dir = new File(FolderPath+"/sargetirss");
        if (!dir.exists()){
            dir.mkdirs();
        }
        String desFile= Environment.getExternalStorageDirectory().getAbsolutePath()+"/sargetirss/"+name+".mp4";

        FileOutputStream fos = null;
        FileInputStream fis = null;
        byte b ;
        try {
            fis = new FileInputStream(url);
            File file = new File(desFile);
            if (file.exists()){
                file.delete();
            }
            fos = new FileOutputStream(file);
            byte[] buf = new byte[10 * 1024];
            // the first chunk and the last (short) chunk are XOR-ed with 2, the rest is copied as is
            int len = fis.read(buf);
            // If the source is empty, read returns -1, this loop does nothing, and the next read
            // also returns -1 and ends the copy.
            for (int i = 0; i < len; i++) {
                b = buf[i];
                b = (byte) (b ^ 2);
                fos.write(b);
            }
            while (true){
                len = fis.read(buf);
                // A read shorter than 10240 bytes, or -1, marks the last chunk. For a 25000-byte
                // file, assuming full reads, the first 10240 bytes are XORed, the next 10240 are
                // copied raw, the last 4520 are XORed, and the loop breaks.
                if (len < 1024*10){
                    for (int i = 0; i < len; i++) {
                        b = buf[i];
                        b = (byte) (b ^ 2);
                        fos.write(b);
                    }
                    break;
                }
                fos.write(buf,0,len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fis);
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Copies the file at path name to hukaotongjiemiwenjian/filename.MP4, then decodes that copy
     * in place inside the catch block. It finally logs the MD5 of the decoded copy and of the
     * source.
     */
    public static void JieMaShiPin(String filename,String name){
        String desFile=Environment.getExternalStorageDirectory().getAbsolutePath()+"/hukaotongjiemiwenjian/"+filename+".mp4";
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
                File file = new File(name);
                if (file.exists() && file.isFile()) {
                    if (file.canRead()) {
                    }
                }
                fis = new FileInputStream(name);
                File file1 = new File(desFile);
                if (!file1.exists()){
                    file1.getParentFile().mkdirs();
                    file1.createNewFile();
                }
                // The stream opens the ".MP4" name, while the existence check above used the
                // ".mp4" name.
                fos = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath()+"/hukaotongjiemiwenjian/"+filename+".MP4");
                byte[] bytes = new byte[1024*10];
                // the copy stops with an exception at the end of the stream; the catch block then decodes the copy
                while (true){
                    fos.write(bytes,0,fis.read(bytes));
                }

        }catch (Exception e){
            // The catch block is the normal way out of the copy loop. Both streams are closed
            // first, so the copy is fully written before it is read back.
            e.printStackTrace();
            closeQuietly(fis);
            closeQuietly(fos);
            File encrypts=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/hukaotongjiemiwenjian/"+filename+".MP4");
            EncryptFile encryptFile=new EncryptFile(encrypts);
            // Loads the whole copied file into memory, and its length sets the size-derived byte
            // used below.
            byte[] decrypt=EncryptFile.getByteStream(Environment.getExternalStorageDirectory().getAbsolutePath()+"/hukaotongjiemiwenjian/"+filename+".MP4");
            byte key[] = new byte[]{(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0};
            for (int i =0 ; i < decrypt.length; i++){
                // Each byte is XORed with the key entry at its index mod 10 and with (file size /
                // 1037) mod 256. For a 2,074,000-byte copy that byte is 2000 mod 256 = 208,
                // matching EncryptFile's privateKey for the same size.
                decrypt[i] = (byte) ( decrypt[i] ^ key[i % 10] ^ (byte)(encryptFile.getFileSize() / 1037 % 256));
            }
            RandomAccessFile randomAccessFiles = null;
            try {
                // Writing from offset 0 with an array of the file's own length replaces every
                // byte, and the file length stays the same.
                randomAccessFiles = new RandomAccessFile(encrypts, "rw");
                randomAccessFiles.write(decrypt);
            }catch (Exception e1){
                e1.printStackTrace();
            }finally {
                try {
                    if (randomAccessFiles != null) randomAccessFiles.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            Log.d("++",": "+ MD5Util.getMD5(encrypts));
            Log.d("++",": "+MD5Util.getMD5(new File(name)));
        }

    }

    /**
     * Attaches one listener to the bottom bar. Each known button closes every activity except
     * MainActivity and then sends an app-wide broadcast whose action names the selected tab.
     */
    public static void DiBuDaoHang(RadioGroup mRgNavigation){
        mRgNavigation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids map to the actions MY_BC_ZERO through MY_BC_FOUR in order. An unknown
                // id does nothing.
                if (checkedId == R.id.rb_home) {
                    BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("MY_BC_ZERO");
                    BaseApplication.getApplication().sendBroadcast(intent);
                }else if (checkedId == R.id.rb_shop) {
                    BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("MY_BC_ONE");
                    BaseApplication.getApplication().sendBroadcast(intent);
                }else if (checkedId == R.id.rb_wode) {
                    BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("MY_BC_TOW");
                    BaseApplication.getApplication().sendBroadcast(intent);
                }else if (checkedId == R.id.rb_dd) {
                    BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("MY_BC_THERR");
                    BaseApplication.getApplication().sendBroadcast(intent);
                }else if (checkedId == R.id.rb_me) {
                    BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("MY_BC_FOUR");
                    BaseApplication.getApplication().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Requests the customer-service contact list with the stored API token. On success it shows a
     * centered popup grid of contacts, and tapping one opens QQ, the dialer, or KeFuActivity
     * depending on the entry's type. Network or parsing failures only show a retry toast.
     */
    public static void kefu(final Context context,final String phone){
        Map<String,String> parmas=new HashMap<>();
        parmas.put("api_token",SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> call = BaseApplication.apiService.homeCall(parmas);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jasonObject = new JSONObject(response.body().toString());
                    // Only a reply whose code is 200 builds the popup. Any other code is ignored,
                    // with no toast.
                    if (200==jasonObject.getInt("code")){
                        KeFuBean bean = new Gson().fromJson(response.body().toString(),KeFuBean.class);
                        List<KeFuBean.DataBean> strings=new ArrayList<>();
                        strings.addAll(bean.getData());
                        ZaiXianKeFuAdapter adapter=new ZaiXianKeFuAdapter(context,strings);
                        final CenterPopWindow cityPopWindow = new CenterPopWindow(context, R.layout.zaixiankefulayout);
                        cityPopWindow.setListAdapterGridView(R.id.zxkfgridview,adapter);
                        cityPopWindow.setItemListenerGridView(R.id.zxkfgridview, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Entries are dispatched by type: "qq" opens a QQ chat URI,
                                // "phone" dials through Tools.call, and any other type loads its
                                // value as a page in KeFuActivity.
                                if ("qq".equals(strings.get(position).getType())){
                                    try {
                                        String url="mqqwpa://im/chat?chat_type=wpa&uin="+strings.get(position).getValue();
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                        // started from the application context rather than from an
                                        // activity.
                                        BaseApplication.getApplication().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }catch (Exception e){
                                        // When no app handles the QQ URI, startActivity throws,
                                        // and the user is told to install QQ.
                                        ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(),"您还没有安装QQ，请先安装软件");
                                    }
                                }else if ("phone".equals(strings.get(position).getType())){
                                    Tools.call(context,strings.get(position).getValue());
                                }else {
                                    Intent intent=new Intent(context, KeFuActivity.class);
                                    // The entry value is used as the start of a URL, and fixed
                                    // query parameters naming the device and the entry point are
                                    // appended to it.
                                    intent.putExtra("wz",strings.get(position).getValue()+"&device=android&from=护考通个人中心在线客服");
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // Both the llShow and img views dismiss the popup.
                        cityPopWindow.getView(R.id.llShow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cityPopWindow.dismissPopupWindow();
                            }
                        });
                        cityPopWindow.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cityPopWindow.dismissPopupWindow();
                            }
                        });
                    }
                }catch (Exception e){
                    // Any failure here, such as a null body, a missing code field, or a malformed
                    // JSON reply, lands in this catch and shows the same retry toast as a network
                    // failure.
                    e.printStackTrace();
                    ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(),"信息获取失败，请重试！");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(),"信息获取失败，请重试！");

            }
        });
    }

    /**
     * Logs the user out after the token is rejected. It clears the login and alias flags, sets the
     * token to "-1", and empties the saved password, then shows a toast and opens LoginActivity.
     */
    public static void YanZhengToken(){
        SharedPreferencesUtils.setBooleanDate("login",false);
        SharedPreferencesUtils.setBooleanDate("alias",false);
        SharedPreferencesUtils.setStringDate("apitoken","-1");
        SharedPreferencesUtils.setStringDate("mima","");
        ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(),"身份验证失效，请重新登录。");
        Intent intent = new Intent(BaseApplication.getApplication().getApplicationContext(),LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getApplication().getApplicationContext().startActivity(intent);
        // Closes every other activity, leaving only LoginActivity in the app's list.
        BaseApplication.getApplication().finishAllActivityExcept(LoginActivity.class);
    }
}
