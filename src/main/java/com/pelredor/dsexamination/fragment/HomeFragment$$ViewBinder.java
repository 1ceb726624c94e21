/*
 * Connects each view field of HomeFragment to its view in the inflated layout and wires its click
 * handlers, following ButterKnife's ViewBinder contract, which ButterKnife finds by the
 * Target$$ViewBinder class name. bind looks up every id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. For thirteen of those views it
 * also attaches a debouncing listener that forwards to HomeFragment.onViewClicked. unbind is the
 * counterpart and nulls every field that bind set.
 */
package com.pelredor.dsexamination.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.MyGridView;
import com.pelredor.dsexamination.view.MyListView;
import com.youth.banner.Banner;

/**
 * T is bounded by HomeFragment so the field writes type-check against HomeFragment's
 * package-private fields. The binder sits in the same package, which is what gives it access to
 * those fields.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T>{
  /**
   * finder decides how source is searched, for example as a root View or an Activity. Each
   * findRequiredView call throws with the given description when the id is absent. A layout
   * missing any of these ids therefore fails here at bind time, instead of leaving a null field to
   * fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    ((HomeFragment) target).banner = (Banner) finder.castView((View)finder. findRequiredView(source, R.id.banner, "field 'banner'"),R.id.banner, "field 'banner'");
    ((HomeFragment) target).myGridView = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.mgv, "field 'myGridView'"), R.id.mgv, "field 'myGridView'");
    // view is reused for every clickable entry. The same found instance is both cast into the
    // field and given the listener, so the stored field and the clicked view are one object.
    View view;
    // The description names both the field and the method, because a missing view breaks both
    // bindings at once.
    view = (View)finder. findRequiredView(source, R.id.tvsousuo, "field 'tvsousuo' and method 'onViewClicked'");
    ((HomeFragment) target).tvsousuo = (TextView) finder.castView(view,R.id.tvsousuo, "field 'tvsousuo'");
    // DebouncingOnClickListener routes the click into doClick. ButterKnife's debouncing drops a
    // further click that arrives before the previous one has been released, and this applies
    // across all its debouncing listeners. v is the clicked view, and onViewClicked switches on
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    // imgerweimasaomiao is wired the same way. It is onViewClicked, not this binder, that decides
    // what each id does.
    view = (View)finder. findRequiredView(source, R.id.imgerweimasaomiao, "field 'imgerweimasaomiao' and method 'onViewClicked'");
    ((HomeFragment) target).imgerweimasaomiao = (ImageView) finder.castView(view,R.id.imgerweimasaomiao, "field 'imgerweimasaomiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    // tvyihuzixun and tvtoutiaozixun share the one handler, which tells them apart by v.getId().
    view = (View)finder. findRequiredView(source, R.id.tvyihuzixun, "field 'tvyihuzixun' and method 'onViewClicked'");
    ((HomeFragment) target).tvyihuzixun = (TextView) finder.castView(view,R.id.tvyihuzixun, "field 'tvyihuzixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    view = (View)finder. findRequiredView(source, R.id.tvtoutiaozixun, "field 'tvtoutiaozixun' and method 'onViewClicked'");
    ((HomeFragment) target).tvtoutiaozixun = (TextView) finder.castView(view,R.id.tvtoutiaozixun, "field 'tvtoutiaozixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    view = (View)finder. findRequiredView(source, R.id.tvzhibogengduo, "field 'tvzhibogengduo' and method 'onViewClicked'");
    ((HomeFragment) target).tvzhibogengduo = (TextView) finder.castView(view,R.id.tvzhibogengduo, "field 'tvzhibogengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).tvzhibokechengbiaoti1 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvzhibokechengbiaoti1, "field 'tvzhibokechengbiaoti1'"),R.id.tvzhibokechengbiaoti1, "field 'tvzhibokechengbiaoti1'");
    ((HomeFragment) target).tvyuyuerenshu1 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvyuyuerenshu1, "field 'tvyuyuerenshu1'"),R.id.tvyuyuerenshu1, "field 'tvyuyuerenshu1'");
    // The fields just above are only stored. In this group only tvlijiyuyue1, and further down
    // tvlijiyuyue2, forward clicks.
    view = (View)finder. findRequiredView(source, R.id.tvlijiyuyue1, "field 'tvlijiyuyue1' and method 'onViewClicked'");
    ((HomeFragment) target).tvlijiyuyue1 = (TextView) finder.castView(view,R.id.tvlijiyuyue1, "field 'tvlijiyuyue1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).imgzhibotouxiang1 = (CircleImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgzhibotouxiang1, "field 'imgzhibotouxiang1'"),R.id.imgzhibotouxiang1, "field 'imgzhibotouxiang1'");
    ((HomeFragment) target).tvzhibokechengshijian1 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvzhibokechengshijian1, "field 'tvzhibokechengshijian1'"),R.id.tvzhibokechengshijian1, "field 'tvzhibokechengshijian1'");
    ((HomeFragment) target).tvzhibokechengbiaoti2 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvzhibokechengbiaoti2, "field 'tvzhibokechengbiaoti2'"),R.id.tvzhibokechengbiaoti2, "field 'tvzhibokechengbiaoti2'");
    ((HomeFragment) target).tvyuyuerenshu2 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvyuyuerenshu2, "field 'tvyuyuerenshu2'"),R.id.tvyuyuerenshu2, "field 'tvyuyuerenshu2'");
    view = (View)finder. findRequiredView(source, R.id.tvlijiyuyue2, "field 'tvlijiyuyue2' and method 'onViewClicked'");
    ((HomeFragment) target).tvlijiyuyue2 = (TextView) finder.castView(view,R.id.tvlijiyuyue2, "field 'tvlijiyuyue2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).imgzhibotouxiang2 = (CircleImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgzhibotouxiang2, "field 'imgzhibotouxiang2'"),R.id.imgzhibotouxiang2, "field 'imgzhibotouxiang2'");
    ((HomeFragment) target).tvzhibokechengshijian2 = (TextView) finder.castView((View)finder. findRequiredView(source, R.id.tvzhibokechengshijian2, "field 'tvzhibokechengshijian2'"),R.id.tvzhibokechengshijian2, "field 'tvzhibokechengshijian2'");
    // The order of lookups carries no meaning, since each call searches source on its own.
    view = (View)finder. findRequiredView(source, R.id.tvjingpinkechenggengduo, "field 'tvjingpinkechenggengduo' and method 'onViewClicked'");
    ((HomeFragment) target).tvjingpinkechenggengduo = (TextView) finder.castView(view,R.id.tvjingpinkechenggengduo, "field 'tvjingpinkechenggengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).mlistjingpinkecheng = (MyListView) finder.castView((View)finder. findRequiredView(source, R.id.mlistjingpinkecheng, "field 'mlistjingpinkecheng'"),R.id.mlistjingpinkecheng, "field 'mlistjingpinkecheng'");
    view = (View)finder. findRequiredView(source, R.id.tvzixungengduo, "field 'tvzixungengduo' and method 'onViewClicked'");
    ((HomeFragment) target).tvzixungengduo = (TextView) finder.castView(view,R.id.tvzixungengduo, "field 'tvzixungengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).mylistzuixinzixun = (MyListView) finder.castView((View)finder. findRequiredView(source, R.id.mylistzuixinzixun, "field 'mylistzuixinzixun'"),R.id.mylistzuixinzixun, "field 'mylistzuixinzixun'");
    // A forwarding listener is attached here even though onViewClicked has no case for this id.
    // The click is forwarded, then ignored.
    view = (View)finder. findRequiredView(source, R.id.tvshujigengduo, "field 'tvshujigengduo' and method 'onViewClicked'");
    ((HomeFragment) target).tvshujigengduo = (TextView) finder.castView(view,R.id.tvshujigengduo, "field 'tvshujigengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).mggridviewshuji = (MyListView) finder.castView((View)finder. findRequiredView(source, R.id.mggridviewshuji, "field 'mggridviewshuji'"),R.id.mggridviewshuji, "field 'mggridviewshuji'");
    ((HomeFragment) target).mylvzhiboyugao = (MyListView) finder.castView((View)finder.findRequiredView(source, R.id.mylvzhiboyugao, "field 'mylvzhiboyugao'"),R.id.mylvzhiboyugao, "field 'mylvzhiboyugao'");
    ((HomeFragment) target).imgtop = (ImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgtop, "field 'imgtop'"), R.id.imgtop, "field 'imgtop'");
    ((HomeFragment) target).lltop = (LinearLayout) finder.castView((View)finder. findRequiredView(source, R.id.lltop, "field 'lltop'"),R.id.lltop, "field 'lltop'");
    // imgxuebabiji and imgyihuzhipin forward clicks too. HomeFragment.initView also resizes them
    // through their layout params, which needs these fields set.
    view = (View)finder. findRequiredView(source, R.id.imgxuebabiji, "field 'imgxuebabiji' and method 'onViewClicked'");
    ((HomeFragment) target).imgxuebabiji = (ImageView) finder.castView(view,R.id.imgxuebabiji, "field 'imgxuebabiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    view = (View)finder. findRequiredView(source, R.id.imgyihuzhipin, "field 'imgyihuzhipin' and method 'onViewClicked'");
    ((HomeFragment) target).imgyihuzhipin = (ImageView) finder.castView(view,R.id.imgyihuzhipin, "field 'imgyihuzhipin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    // This is the last forwarded view. The three ImageViews bound after it get their listeners in
    // HomeFragment.initView, not here.
    view = (View)finder. findRequiredView(source, R.id.tvshangchengxinpingengduo, "field 'tvshangchengxinpingengduo' and method 'onViewClicked'");
    ((HomeFragment) target).tvshangchengxinpingengduo = (TextView)finder. castView(view,R.id.tvshangchengxinpingengduo, "field 'tvshangchengxinpingengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeFragment) target).onViewClicked(v);
      }
    });
    ((HomeFragment) target).imgsgangpinbanjia = (ImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgsgangpinbanjia, "field 'imgsgangpinbanjia'"),R.id.imgsgangpinbanjia, "field 'imgsgangpinbanjia'");
    ((HomeFragment) target).imgshangpinshangxin = (ImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgshangpinshangxin, "field 'imgshangpinshangxin'"),R.id.imgshangpinshangxin, "field 'imgshangpinshangxin'");
    ((HomeFragment) target).imgshangpinzhekou = (ImageView) finder.castView((View)finder. findRequiredView(source, R.id.imgshangpinzhekou, "field 'imgshangpinzhekou'"),R.id.imgshangpinzhekou, "field 'imgshangpinzhekou'");
    ((HomeFragment) target).llShowyidong = (LinearLayout) finder.castView((View)finder. findRequiredView(source, R.id.llShowyidong, "field 'llShowyidong'"),R.id.llShowyidong, "field 'llShowyidong'");
    ((HomeFragment) target).imgzixunbottom = (ListView) finder.castView((View)finder. findRequiredView(source, R.id.lvzixunbottom, "field 'imgzixunbottom'"), R.id.lvzixunbottom, "field 'imgzixunbottom'");
  }

  /**
   * Clears the same thirty-four fields that bind assigned, in the same order. The click listeners
   * stay attached to the views themselves, because only the fields are reset.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.myGridView = null;
    target.tvsousuo = null;
    target.imgerweimasaomiao = null;
    target.tvyihuzixun = null;
    target.tvtoutiaozixun = null;
    target.tvzhibogengduo = null;
    target.tvzhibokechengbiaoti1 = null;
    target.tvyuyuerenshu1 = null;
    target.tvlijiyuyue1 = null;
    target.imgzhibotouxiang1 = null;
    target.tvzhibokechengshijian1 = null;
    target.tvzhibokechengbiaoti2 = null;
    target.tvyuyuerenshu2 = null;
    target.tvlijiyuyue2 = null;
    target.imgzhibotouxiang2 = null;
    target.tvzhibokechengshijian2 = null;
    target.tvjingpinkechenggengduo = null;
    target.mlistjingpinkecheng = null;
    target.tvzixungengduo = null;
    target.mylistzuixinzixun = null;
    target.tvshujigengduo = null;
    target.mggridviewshuji = null;
    target.mylvzhiboyugao = null;
    target.imgtop = null;
    target.lltop = null;
    target.imgxuebabiji = null;
    target.imgyihuzhipin = null;
    target.tvshangchengxinpingengduo = null;
    target.imgsgangpinbanjia = null;
    target.imgshangpinshangxin = null;
    target.imgshangpinzhekou = null;
    target.llShowyidong = null;
    // imgzixunbottom holds the ListView found under R.id.lvzixunbottom. The field name and the id
    // differ, and only the id is used for the lookup.
    target.imgzixunbottom = null;
  }
}
