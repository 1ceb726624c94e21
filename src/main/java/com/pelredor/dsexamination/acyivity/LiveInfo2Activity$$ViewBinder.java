/*
 * Connects the views of a LiveInfo2Activity layout to fields on that activity and sends their
 * clicks back to it. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it. For clickable ids, bind also installs a debouncing listener
 * that passes the clicked view to the activity's one onViewClicked method. unbind later clears
 * every field that bind filled, in the same order. Every lookup is required, so bind only succeeds
 * once the layout holding all these ids is reachable from source.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;

/**
 * Binder for LiveInfo2Activity and its subclasses, as the type bound allows. It declares no fields
 * of its own, so one instance can bind any number of targets. All per-view state lives in the
 * target's fields and in the listeners attached to the views.
 */
public class LiveInfo2Activity$$ViewBinder<T extends LiveInfo2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's view fields from source and attaches click listeners. Lookups run one
     * after another, so if an id is missing or its view has the wrong class, ButterKnife throws
     * IllegalStateException at that point. Fields assigned earlier stay set, later ones stay
     * unset, and no later listener is attached. The quoted description passed with each id only
     * shapes that error message. target is final because every anonymous listener below captures
     * it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks that the view at videoplayer really is a JzvdStdSpeedLive and names
        // field myJzvdStd in the exception if it is some other class.
        target.myJzvdStd = (JzvdStdSpeedLive) finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'myJzvdStd'"), R.id.videoplayer, "field 'myJzvdStd'");
        target.tvKeChengName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvKeChengName, "field 'tvKeChengName'"), R.id.tvKeChengName, "field 'tvKeChengName'");
        target.tvjiage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvjiage, "field 'tvjiage'"), R.id.tvjiage, "field 'tvjiage'");
        // imgLaoShiTouXiang and the later imglaoshi are separate fields on separate ids whose
        // names differ only in letter case. Both are cast to CircleImageView, so swapping the two
        // ids would still bind without error but would show images in the wrong places.
        target.imgLaoShiTouXiang = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLaoShiTouXiang, "field 'imgLaoShiTouXiang'"), R.id.imgLaoShiTouXiang, "field 'imgLaoShiTouXiang'");
        // tvLaoShiName here and tvlaoshiname further down are likewise distinct fields and ids,
        // told apart only by case.
        target.tvLaoShiName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLaoShiName, "field 'tvLaoShiName'"), R.id.tvLaoShiName, "field 'tvLaoShiName'");
        target.tvLAoShiJieShao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLAoShiJieShao, "field 'tvLAoShiJieShao'"), R.id.tvLAoShiJieShao, "field 'tvLAoShiJieShao'");
        // For a view that is both stored and clickable, the lookup goes into the local view, so
        // one instance receives both the field assignment and the listener. Its description names
        // the field and the method, so a missing id reports both uses.
        View view = (View) finder.findRequiredView(source, R.id.tvmulu, "field 'tvmulu' and method 'onViewClicked'");
        target.tvmulu = (TextView) finder.castView(view, R.id.tvmulu, "field 'tvmulu'");
        // Each listener passes only the clicked view v, so onViewClicked gets no other hint of
        // which control fired and must tell them apart from v itself. DebouncingOnClickListener
        // drops a click that arrives before the previous click's re-enable step has run on the
        // main thread. That gate is shared by all such listeners, so two different controls tapped
        // in the same instant produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reassigning the local view does not affect the listener above, which reads its argument
        // v and never captures the local.
        view = (View) finder.findRequiredView(source, R.id.tvziliao, "field 'tvziliao' and method 'onViewClicked'");
        target.tvziliao = (TextView) finder.castView(view, R.id.tvziliao, "field 'tvziliao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvkechengxiangqin and imgkechengxiangqing further down are separate views; only this
        // TextView gets a listener.
        view = (View) finder.findRequiredView(source, R.id.tvkechengxiangqin, "field 'tvkechengxiangqin' and method 'onViewClicked'");
        target.tvkechengxiangqin = (TextView) finder.castView(view, R.id.tvkechengxiangqin, "field 'tvkechengxiangqin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // expandableListView is found under id expend_list; the field and id names differ, so
        // search by the id when tracing this list in the layout.
        target.expandableListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expend_list, "field 'expandableListView'"), R.id.expend_list, "field 'expandableListView'");
        target.imgZiLiao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgZiLiao, "field 'imgZiLiao'"), R.id.imgZiLiao, "field 'imgZiLiao'");
        // Field rlshow is looked up by id llshow and cast to RelativeLayout. The view with that id
        // must therefore be a RelativeLayout or a subclass, whatever its prefix suggests, or
        // castView throws.
        target.rlshow = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.llshow, "field 'rlshow'"), R.id.llshow, "field 'rlshow'");
        target.imgPlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay'"), R.id.imgPlay, "field 'imgPlay'");
        // tvzhankaiorclose both stores a field and forwards clicks, while rlshow and imgPlay just
        // above are stored with no listener.
        view = (View) finder.findRequiredView(source, R.id.tvzhankaiorclose, "field 'tvzhankaiorclose' and method 'onViewClicked'");
        target.tvzhankaiorclose = (TextView) finder.castView(view, R.id.tvzhankaiorclose, "field 'tvzhankaiorclose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvmoney, llgoumai, imgkechengxiangqing and the two price views get no listener from this
        // binder.
        target.tvmoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvmoney, "field 'tvmoney'"), R.id.tvmoney, "field 'tvmoney'");
        target.llgoumai = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llgoumai, "field 'llgoumai'"), R.id.llgoumai, "field 'llgoumai'");
        target.imgkechengxiangqing = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgkechengxiangqing, "field 'imgkechengxiangqing'"), R.id.imgkechengxiangqing, "field 'imgkechengxiangqing'");
        // tvPricePrefix and tvPriceSuffix use the snake_case ids tv_price_prefix and
        // tv_price_suffix. Most other ids here match their field names exactly, so these two are
        // easy to miss when searching.
        target.tvPricePrefix = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_prefix, "field 'tvPricePrefix'"), R.id.tv_price_prefix, "field 'tvPricePrefix'");
        target.tvPriceSuffix = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_suffix, "field 'tvPriceSuffix'"), R.id.tv_price_suffix, "field 'tvPriceSuffix'");
        view = (View) finder.findRequiredView(source, R.id.tvzhibodating, "field 'tvzhibodating' and method 'onViewClicked'");
        target.tvzhibodating = (TextView) finder.castView(view, R.id.tvzhibodating, "field 'tvzhibodating'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvzhibodating2 is cast to ImageView despite its tv prefix and gets no listener, unlike
        // tvzhibodating just above. tvdianzijiangyi2 below follows the same pattern beside
        // tvdianzijiangyi.
        target.tvzhibodating2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tvzhibodating2, "field 'tvzhibodating2'"), R.id.tvzhibodating2, "field 'tvzhibodating2'");
        view = (View) finder.findRequiredView(source, R.id.tvdianzijiangyi, "field 'tvdianzijiangyi' and method 'onViewClicked'");
        target.tvdianzijiangyi = (TextView) finder.castView(view, R.id.tvdianzijiangyi, "field 'tvdianzijiangyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvdianzijiangyi2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tvdianzijiangyi2, "field 'tvdianzijiangyi2'"), R.id.tvdianzijiangyi2, "field 'tvdianzijiangyi2'");
        // bind only stores the WebView reference and applies no settings or content to it.
        target.wvkechengjiangyishow = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wvkechengjiangyishow, "field 'wvkechengjiangyishow'"), R.id.wvkechengjiangyishow, "field 'wvkechengjiangyishow'");
        target.lltaolunfayanshow = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lltaolunfayanshow, "field 'lltaolunfayanshow'"), R.id.lltaolunfayanshow, "field 'lltaolunfayanshow'");
        target.lvtaolunfayan = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvtaolunfayan, "field 'lvtaolunfayan'"), R.id.lvtaolunfayan, "field 'lvtaolunfayan'");
        // rlfengxiang is a RelativeLayout that takes clicks itself, so onViewClicked receives that
        // layout as v.
        view = (View) finder.findRequiredView(source, R.id.rlfengxiang, "field 'rlfengxiang' and method 'onViewClicked'");
        target.rlfengxiang = (RelativeLayout) finder.castView(view, R.id.rlfengxiang, "field 'rlfengxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvfayanfasong forwards clicks, while the etfayan EditText bound just after it gets no
        // listener here.
        view = (View) finder.findRequiredView(source, R.id.tvfayanfasong, "field 'tvfayanfasong' and method 'onViewClicked'");
        target.tvfayanfasong = (TextView) finder.castView(view, R.id.tvfayanfasong, "field 'tvfayanfasong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etfayan = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etfayan, "field 'etfayan'"), R.id.etfayan, "field 'etfayan'");
        target.llliwushow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llliwushow, "field 'llliwushow'"), R.id.llliwushow, "field 'llliwushow'");
        target.gridviewliwu = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridviewliwu, "field 'gridviewliwu'"), R.id.gridviewliwu, "field 'gridviewliwu'");
        target.tvjifen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvjifen, "field 'tvjifen'"), R.id.tvjifen, "field 'tvjifen'");
        // tvliwunum is clickable, while llliwushow, gridviewliwu and tvjifen just above are stored
        // only.
        view = (View) finder.findRequiredView(source, R.id.tvliwunum, "field 'tvliwunum' and method 'onViewClicked'");
        target.tvliwunum = (TextView) finder.castView(view, R.id.tvliwunum, "field 'tvliwunum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgfengxiang = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgfengxiang, "field 'imgfengxiang'"), R.id.imgfengxiang, "field 'imgfengxiang'");
        target.rlvideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlvideo, "field 'rlvideo'"), R.id.rlvideo, "field 'rlvideo'");
        // Field fullscreen1 is bound to id full. If the view is missing, the exception names both,
        // so search the layout for full, not fullscreen1.
        view = (View) finder.findRequiredView(source, R.id.full, "field 'fullscreen1' and method 'onViewClicked'");
        target.fullscreen1 = (ImageView) finder.castView(view, R.id.full, "field 'fullscreen1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // livemessage, liveliwu and livefenxiang are ImageViews that each keep a field and forward
        // clicks.
        view = (View) finder.findRequiredView(source, R.id.livemessage, "field 'livemessage' and method 'onViewClicked'");
        target.livemessage = (ImageView) finder.castView(view, R.id.livemessage, "field 'livemessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.liveliwu, "field 'liveliwu' and method 'onViewClicked'");
        target.liveliwu = (ImageView) finder.castView(view, R.id.liveliwu, "field 'liveliwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.livefenxiang, "field 'livefenxiang' and method 'onViewClicked'");
        target.livefenxiang = (ImageView) finder.castView(view, R.id.livefenxiang, "field 'livefenxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvzaixianqiangda is stored and clickable; it is cast to TextView, so the layout view
        // must be a TextView or a subclass.
        view = (View) finder.findRequiredView(source, R.id.tvzaixianqiangda, "field 'tvzaixianqiangda' and method 'onViewClicked'");
        target.tvzaixianqiangda = (TextView) finder.castView(view, R.id.tvzaixianqiangda, "field 'tvzaixianqiangda'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imglaoshi, tvlaoshiname and tvrenshu are stored with no listener.
        target.imglaoshi = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imglaoshi, "field 'imglaoshi'"), R.id.imglaoshi, "field 'imglaoshi'");
        target.tvlaoshiname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvlaoshiname, "field 'tvlaoshiname'"), R.id.tvlaoshiname, "field 'tvlaoshiname'");
        target.tvrenshu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvrenshu, "field 'tvrenshu'"), R.id.tvrenshu, "field 'tvrenshu'");
        // imgqiandaodakaquanping and the later imgqiandaodaka are distinct clickable ImageViews,
        // each with its own listener.
        view = (View) finder.findRequiredView(source, R.id.imgqiandaodakaquanping, "field 'imgqiandaodakaquanping' and method 'onViewClicked'");
        target.imgqiandaodakaquanping = (ImageView) finder.castView(view, R.id.imgqiandaodakaquanping, "field 'imgqiandaodakaquanping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llzaixiandati = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llzaixiandati, "field 'llzaixiandati'"), R.id.llzaixiandati, "field 'llzaixiandati'");
        // tvquanbuti, tvyidati and tvweidati each forward to onViewClicked like every other
        // control. Any choice between them has to happen inside the target, based on the clicked
        // view.
        view = (View) finder.findRequiredView(source, R.id.tvquanbuti, "field 'tvquanbuti' and method 'onViewClicked'");
        target.tvquanbuti = (TextView) finder.castView(view, R.id.tvquanbuti, "field 'tvquanbuti'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvyidati, "field 'tvyidati' and method 'onViewClicked'");
        target.tvyidati = (TextView) finder.castView(view, R.id.tvyidati, "field 'tvyidati'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvweidati, "field 'tvweidati' and method 'onViewClicked'");
        target.tvweidati = (TextView) finder.castView(view, R.id.tvweidati, "field 'tvweidati'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvzaixiandatishow through llgengduocaozuo are stored without listeners.
        target.tvzaixiandatishow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvzaixiandatishow, "field 'tvzaixiandatishow'"), R.id.tvzaixiandatishow, "field 'tvzaixiandatishow'");
        target.listzaixiandati = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listzaixiandati, "field 'listzaixiandati'"), R.id.listzaixiandati, "field 'listzaixiandati'");
        target.lldongtaixianshi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lldongtaixianshi, "field 'lldongtaixianshi'"), R.id.lldongtaixianshi, "field 'lldongtaixianshi'");
        target.tvdatizongrenshu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdatizongrenshu, "field 'tvdatizongrenshu'"), R.id.tvdatizongrenshu, "field 'tvdatizongrenshu'");
        target.tvdatiduirenshu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdatiduirenshu, "field 'tvdatiduirenshu'"), R.id.tvdatiduirenshu, "field 'tvdatiduirenshu'");
        target.listdongtaixianshi = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listdongtaixianshi, "field 'listdongtaixianshi'"), R.id.listdongtaixianshi, "field 'listdongtaixianshi'");
        target.llgengduocaozuo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llgengduocaozuo, "field 'llgengduocaozuo'"), R.id.llgengduocaozuo, "field 'llgengduocaozuo'");
        // imgquantijinyan and imgqiehuanxianlu get no listener of their own. The ids
        // rlquantijinyan and rlqiehuanxianlu get listeners further down, but no stored field.
        target.imgquantijinyan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgquantijinyan, "field 'imgquantijinyan'"), R.id.imgquantijinyan, "field 'imgquantijinyan'");
        target.imgqiehuanxianlu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgqiehuanxianlu, "field 'imgqiehuanxianlu'"), R.id.imgqiehuanxianlu, "field 'imgqiehuanxianlu'");
        // livefayanzhanshi is a third ListView, separate from lvtaolunfayan and listzaixiandati;
        // each has its own id and field.
        target.livefayanzhanshi = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.livefayanzhanshi, "field 'livefayanzhanshi'"), R.id.livefayanzhanshi, "field 'livefayanzhanshi'");
        // liveqiehuanshipinyuan and livejianyan follow the stored-and-clickable pattern, cast to
        // ImageView.
        view = (View) finder.findRequiredView(source, R.id.liveqiehuanshipinyuan, "field 'liveqiehuanshipinyuan' and method 'onViewClicked'");
        target.liveqiehuanshipinyuan = (ImageView) finder.castView(view, R.id.liveqiehuanshipinyuan, "field 'liveqiehuanshipinyuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {//qiehuanshipinyuan
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.livejianyan, "field 'livejianyan' and method 'onViewClicked'");
        target.livejianyan = (ImageView) finder.castView(view, R.id.livejianyan, "field 'livejianyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {//jianyan
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imgplayvideo is separate from imgPlay, which is bound earlier with no listener; the
        // names differ only in spelling and case.
        view = (View) finder.findRequiredView(source, R.id.imgplayvideo, "field 'imgplayvideo' and method 'onViewClicked'");
        target.imgplayvideo = (ImageView) finder.castView(view, R.id.imgplayvideo, "field 'imgplayvideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgqiandaodaka, "field 'imgqiandaodaka' and method 'onViewClicked'");
        target.imgqiandaodaka = (ImageView) finder.castView(view, R.id.imgqiandaodaka, "field 'imgqiandaodaka'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvzhiboshijianzhanshi is the last stored field. The ids after it are looked up only to
        // attach listeners and are never kept on the target, so a missing one still throws, but
        // there is nothing to clear for them in unbind.
        target.tvzhiboshijianzhanshi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvzhiboshijianzhanshi, "field 'tvzhiboshijianzhanshi'"), R.id.tvzhiboshijianzhanshi, "field 'tvzhiboshijianzhanshi'");
        ((View) finder.findRequiredView(source, R.id.rlyanshituotang, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rllijixiake, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlxiakeqiandao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlshangkedaka, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlshangkeqiandao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlquantijinyan, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlqiehuanxianlu, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvanniu, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvclose, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvliwuclose, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvliwuchongzhi, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvliwuzengsong, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // iv_back, rlright, tvlijiyuyue and iv_share_lesson pass through the local view but assign
        // no field. The target can reach these views only through the v handed to onViewClicked.
        view = ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ((View) finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvlijiyuyue is required like every other id, so a layout without it makes bind throw
        // here after every earlier field and listener is already in place.
        view = ((View) finder.findRequiredView(source, R.id.tvlijiyuyue, "method 'onViewClicked'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This doClick alone carries @Override. The behaviour is the same as the others; the
        // annotation only has the compiler confirm it overrides DebouncingOnClickListener.doClick.
        view = ((View) finder.findRequiredView(source, R.id.iv_share_lesson, "method 'onViewClicked'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    /**
     * Sets to null each field that bind assigned, in the same order, so the target stops holding
     * view references. Listeners attached in bind stay on their views, still capturing the target,
     * until those views are released. unbind does not check whether bind finished; after a partial
     * bind it writes null over fields that were never set, which is harmless.
     */
    @Override
    public void unbind(T target) {
        // Keep this list in step with the stored fields in bind: a field added there without a
        // matching line here keeps its view referenced after unbind.
        target.myJzvdStd = null;
        target.tvKeChengName = null;
        target.tvjiage = null;
        target.imgLaoShiTouXiang = null;
        target.tvLaoShiName = null;
        target.tvLAoShiJieShao = null;
        target.tvmulu = null;
        target.tvziliao = null;
        target.tvkechengxiangqin = null;
        target.expandableListView = null;
        target.imgZiLiao = null;
        target.rlshow = null;
        target.imgPlay = null;
        target.tvzhankaiorclose = null;
        target.tvmoney = null;
        target.llgoumai = null;
        target.imgkechengxiangqing = null;
        target.tvPricePrefix = null;
        target.tvPriceSuffix = null;
        target.tvzhibodating = null;
        target.tvzhibodating2 = null;
        target.tvdianzijiangyi = null;
        target.tvdianzijiangyi2 = null;
        target.wvkechengjiangyishow = null;
        target.lltaolunfayanshow = null;
        target.lvtaolunfayan = null;
        target.rlfengxiang = null;
        target.tvfayanfasong = null;
        target.etfayan = null;
        target.llliwushow = null;
        target.gridviewliwu = null;
        target.tvjifen = null;
        target.tvliwunum = null;
        target.imgfengxiang = null;
        target.rlvideo = null;
        target.fullscreen1 = null;
        target.livemessage = null;
        target.liveliwu = null;
        target.livefenxiang = null;
        target.tvzaixianqiangda = null;
        target.imglaoshi = null;
        target.tvlaoshiname = null;
        target.tvrenshu = null;
        target.imgqiandaodakaquanping = null;
        target.llzaixiandati = null;
        target.tvquanbuti = null;
        target.tvyidati = null;
        target.tvweidati = null;
        target.tvzaixiandatishow = null;
        target.listzaixiandati = null;
        target.lldongtaixianshi = null;
        target.tvdatizongrenshu = null;
        target.tvdatiduirenshu = null;
        target.listdongtaixianshi = null;
        target.llgengduocaozuo = null;
        target.imgquantijinyan = null;
        target.imgqiehuanxianlu = null;
        target.livefayanzhanshi = null;
        target.liveqiehuanshipinyuan = null;
        target.livejianyan = null;
        target.imgplayvideo = null;
        target.imgqiandaodaka = null;
        // The last stored field. The click-only ids from bind have no entry here because no field
        // ever held them.
        target.tvzhiboshijianzhanshi = null;
    }
}
