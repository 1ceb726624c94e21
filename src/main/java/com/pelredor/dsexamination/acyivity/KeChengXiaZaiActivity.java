/*
 * Shows a course's chapters and items in an expandable list and lets the user queue, pause and
 * resume item downloads. initView scans three external storage folders, reads the course bean from
 * the intent and sets each item's xiazai state (2 when its name is in BaseApplication.zaiBeanList,
 * 1 when its MD5 matches a scanned file). It also registers a receiver for download broadcasts.
 * initData, which needs that bean, binds the adapter and handles child clicks: 0 becomes 2 and
 * starts DownServer, 3 becomes 4 with an Aria pause, and 4 becomes 3 with a resume. onDestroy
 * unregisters the receiver.
 */
package com.pelredor.dsexamination.acyivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.MyExtendableListViewAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.FileBean;
import com.pelredor.dsexamination.bean.KeChengXiangQingBean;
import com.pelredor.dsexamination.bean.XiaZaiBean;
import com.pelredor.dsexamination.server.DownServer;
import com.pelredor.dsexamination.util.FileUtils;
import com.pelredor.dsexamination.util.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KeChengXiaZaiActivity extends BaseActivity {


    /**
     * Course data from the launching intent; initView annotates its items' xiazai fields, the
     * adapter renders it, and the click handlers and the receiver change it in place before
     * refreshing the adapter.
     */
    KeChengXiangQingBean keChengXiangQingBean;
    private ExpandableListView expandableListView;
    MyExtendableListViewAdapter myExtendableListViewAdapter;
    private MyBroadcastReceiver mbcr;  // 定义一个自定义的广播变量
    /**
     * Files found in the scanned folders; only their MD5 strings are used, to mark matching items
     * as downloaded.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();

    /**
     * Binds the layout first, then prepares the bean state that initData renders and sets up
     * broadcast handling.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ke_cheng_xia_zai);
        ButterKnife.bind(this);
        // Clearing first keeps entries from being added twice if initView runs again on this
        // instance.
        fileBeanList.clear();
        // Three folders are scanned and their results merged; a null or empty result from
        // FileUtils.getFileList is skipped, so a missing folder only means fewer matches.
        String fileMi = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiamiwenjian";
        String fileMi1 = Environment.getExternalStorageDirectory().getPath() + "/dianshijiaoyu/hukaotongjiamiwenjian";
        String fileMi2 = Environment.getExternalStorageDirectory().getPath() + "/baidunetdisk";
        List<FileBean> fianames = FileUtils.getFileList(fileMi);
        if (fianames != null) {
            if (fianames.size() > 0) {
                fileBeanList.addAll(fianames);
            }
        }
        List<FileBean> fianames1 = FileUtils.getFileList(fileMi1);
        if (fianames1 != null) {
            if (fianames1.size() > 0) {
                fileBeanList.addAll(fianames1);
            }
        }
        List<FileBean> fianames2 = FileUtils.getFileList(fileMi2);
        if (fianames2 != null) {
            if (fianames2.size() > 0) {
                fileBeanList.addAll(fianames2);
            }
        }
        // getExtras() is used directly, so the launching intent must carry extras; a missing
        // "entity" leaves the bean null and skips the marking below, while initData still needs a
        // non-null bean.
        keChengXiangQingBean = (KeChengXiangQingBean) getIntent().getExtras().getSerializable("entity");
        if (keChengXiangQingBean != null) {
            if (keChengXiangQingBean.getData() != null) {
                if (keChengXiangQingBean.getData().size() > 0) {
                    for (int i = 0; i < keChengXiangQingBean.getData().size(); i++) {
                        // Each item is checked against both sources, and getCurriculums() must
                        // return a non-null list for every chapter.
                        for (int j = 0; j < keChengXiangQingBean.getData().get(i).getCurriculums().size(); j++) {
                            // An item whose name is already in the application-wide queue is shown
                            // as queued (2); an MD5 match with a file on disk marks it downloaded (1).
                            if (BaseApplication.zaiBeanList.size() > 0) {
                                for (int m = 0; m < BaseApplication.zaiBeanList.size(); m++) {
                                    if (BaseApplication.zaiBeanList.get(m).getName().equals(keChengXiangQingBean.getData().get(i).getCurriculums().get(j).getName())) {
                                        keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(2);
                                    }
                                }
                            }
                            // This check runs after the queue check, so a file match wins: an item
                            // that is both queued and on disk first gets 2, then the MD5 match
                            // overwrites it with 1. Items matching neither keep whatever xiazai
                            // the bean arrived with.
                            if (fileBeanList.size() > 0) {
                                for (int k = 0; k < fileBeanList.size(); k++) {
                                    // getMd5() is called on each item, so every item needs a
                                    // non-null MD5 string; several files sharing that MD5 just set
                                    // 1 again.
                                    if (keChengXiangQingBean.getData().get(i).getCurriculums().get(j).getMd5().equals(fileBeanList.get(k).getStrMD5())) {
                                        keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(1);
                                    }
                                }
                            }

                        }

                    }

                }
            }
        }

        // The receiver listens for four actions; registering it here must stay paired with the
        // unregisterReceiver call in onDestroy.
        mbcr = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("mess");
        filter.addAction("messwan");//定义一个广播接收者的IntentFilter
        filter.addAction("messxiazaisb");
        filter.addAction("messquxiao");
        registerReceiver(mbcr, filter);
        // Passes a directory under external storage and a file name to FileUtils.createFile once
        // the receiver is set up.
        FileUtils.createFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hukaotongjiemiwenjian", "/hukaotongjiemiwenjian.txt");
    }


    @Override
    protected void initData() {
        // Builds the list from the bean prepared in initView, so that method must run first; every
        // chapter group is expanded up front.
        expandableListView = (ExpandableListView) findViewById(R.id.expend_list);
        myExtendableListViewAdapter = new MyExtendableListViewAdapter(this, keChengXiangQingBean);
        expandableListView.setAdapter(myExtendableListViewAdapter);
        int groupCount = keChengXiangQingBean.getData().size();
        for (int i = 0; i < groupCount; i++){
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves group clicks to the list's default expand and collapse
                // handling.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A charge of 0 skips the ownership check, while the else branch requires own to
                // be 1. In both branches the item's xiazai state picks the action: 0 queues a
                // download, 3 pauses it, 4 resumes it, and 1 or 2 do nothing.
                if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getCharge() == 0) {
                    if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai()==0){
                        RxPermissions rxPermissions = new RxPermissions(KeChengXiaZaiActivity.this);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        // Setting 2 and refreshing before the service starts shows
                                        // the row as queued at once, and a later click on this row
                                        // no longer takes the queue branch, since only state 0
                                        // queues.
                                        keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(2);
                                        myExtendableListViewAdapter.notifyDataSetChanged();
                                        // The queue entry records the download address, the group
                                        // and child positions, the item id and its name; initView
                                        // matches items against this shared list by name.
                                        XiaZaiBean xiaZaiBean = new XiaZaiBean(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address(), groupPosition, childPosition, keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getId(), keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getName());
                                        BaseApplication.zaiBeanList.add(xiaZaiBean);
                                        // The intent carries no extras; the only data handed over
                                        // here is the entry appended to
                                        // BaseApplication.zaiBeanList just before.
                                        Intent intent = new Intent(KeChengXiaZaiActivity.this, DownServer.class);
                                        if (BaseApplication.isIsHaveXZXZ){
                                            startService(intent);
                                        }else {
                                            startService(intent);
                                        }

                                    } else {
                                        Tools.showPermissionDialog(KeChengXiaZaiActivity.this);
                                    }
                                });
                    }else if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai() == 3) {
                        // State 3 is what the receiver sets while progress arrives; a click flips
                        // it to 4 and asks Aria to pause the task loaded by the item's download
                        // address.
                        keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(4);
                        myExtendableListViewAdapter.notifyDataSetChanged();
                        Aria.download(KeChengXiaZaiActivity.this)
                                .load(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address()).pause();
                    } else if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai() == 4) {
                        // The reverse of the pause: 4 goes back to 3 and Aria resumes the task for
                        // that address.
                        keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(3);
                        myExtendableListViewAdapter.notifyDataSetChanged();
                        Aria.download(KeChengXiaZaiActivity.this)
                                .load(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address()).resume();
                    }

                } else {
                    // Paid items can be downloaded only when own is 1; queuing one requests
                    // storage permission first, as for free items.
                    if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getOwn() == 1) {
                        // Same queue, pause and resume handling as for free items, on the same
                        // item states.
                        if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai() == 0) {
                            RxPermissions rxPermissions = new RxPermissions(KeChengXiaZaiActivity.this);
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(2);
                                            myExtendableListViewAdapter.notifyDataSetChanged();
                                            XiaZaiBean xiaZaiBean = new XiaZaiBean(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address(), groupPosition, childPosition, keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getId(), keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getName());
                                            BaseApplication.zaiBeanList.add(xiaZaiBean);
                                            Intent intent = new Intent(KeChengXiaZaiActivity.this, DownServer.class);
                                            if (BaseApplication.isIsHaveXZXZ){
                                                startService(intent);
                                            }else {
                                                startService(intent);
                                            }
                                        } else {
                                            Tools.showPermissionDialog(KeChengXiaZaiActivity.this);
                                        }
                                    });

                        } else if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai() == 3) {
                            keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(4);
                            myExtendableListViewAdapter.notifyDataSetChanged();
                            Aria.download(KeChengXiaZaiActivity.this)
                                    .load(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address()).pause();
                        } else if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getXiazai() == 4) {
                            keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).setXiazai(3);
                            myExtendableListViewAdapter.notifyDataSetChanged();
                            Aria.download(KeChengXiaZaiActivity.this)
                                    .load(keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition).getDownload_address()).resume();
                        }

                    } else {
                        // Items not owned only get a toast, and their xiazai state is left
                        // unchanged.
                        showToast("暂未购买,不能下载！");
                    }
                }
                // Returning true marks every child click as handled, including clicks that changed
                // nothing.
                return true;
            }
        });

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reports whether a file exists at the given path, and treats any exception from building the
     * File or checking it as not existing.
     */
    private boolean fileIsExists(String filename) {
        try {
            File f = new File(filename);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //自定义一个广播类
    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * Each registered action is tested by its own if, and an intent carries one action, so at
         * most one branch runs per broadcast.
         */
        @Override
        //接收到广播后执行的代码
        public void onReceive(Context context, Intent intent) {
            // Progress update: the "string" extra becomes the item's jindu text, and the item
            // moves to state 3, the state that a click pauses.
            if ("mess".equals(intent.getAction())) {   //判断广播属于哪一个广播
                String tag = intent.getStringExtra("string"); //得到Intent中的附加信息

                // getInt yields 0 when the extra is absent, so such a broadcast matches only an
                // item whose id is 0; every item with the matching id is updated, and the adapter
                // is refreshed once per match.
                int xiazaiid = intent.getExtras().getInt("xiazaiid");
                for (int i = 0; i < keChengXiangQingBean.getData().size(); i++) {
                    for (int j = 0; j < keChengXiangQingBean.getData().get(i).getCurriculums().size(); j++) {
                        if (xiazaiid == keChengXiangQingBean.getData().get(i).getCurriculums().get(j).getId()) {
                            keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(3);
                            keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setJindu(tag);
                            myExtendableListViewAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
            // A failure only shows a toast; the item keeps its current state.
            if ("messxiazaisb".equals(intent.getAction())) {   //判断广播属于哪一个广播
                showToast("下载失败");
            }
            if ("messwan".equals(intent.getAction())) {   //判断广播属于哪一个广播

                // Completion: the matching item moves to state 1, the same value an MD5 match
                // gives in initView, which makes further clicks on it do nothing.
                int xiazaiid = intent.getExtras().getInt("xiazaiid");
                for (int i = 0; i < keChengXiangQingBean.getData().size(); i++) {
                    for (int j = 0; j < keChengXiangQingBean.getData().get(i).getCurriculums().size(); j++) {
                        if (xiazaiid == keChengXiangQingBean.getData().get(i).getCurriculums().get(j).getId()) {
                            keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(1);
                            myExtendableListViewAdapter.notifyDataSetChanged();
                        }
                    }
                }


            }
            if ("messquxiao".equals(intent.getAction())) {   //判断广播属于哪一个广播
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registerReceiver call in initView, so the receiver stops
        // updating this activity's list once it is destroyed.
        unregisterReceiver(mbcr);  //将广播接收者销毁
    }
}
