/*
 * Shows a full-screen, swipeable pager of zoomable images taken from the intent's "ImgList" extra,
 * opening at the "Position" extra. Each list entry is first tried as a drawable resource id, then
 * loaded through Glide as a web URL or else as a local file path; empty entries show a default
 * image. Pages are PinchImageViews recycled through a shared cache: destroyItem puts them in and
 * instantiateItem takes them out after a reset. Whichever page the pager makes current is handed
 * to the pager as its main pinch view.
 */
package com.norlano.GasApp.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.PinchImageView;
import com.norlano.GasApp.view.PinchImageViewPager;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.LinkedList;
import java.util.List;

public class ImgPreviewActivity extends BaseActivity {
     @Bind(R.id.pre_pager)
     PinchImageViewPager prePager;
    private List<String> imagesList;
    /**
     * Pool of page views released by destroyItem and reused by instantiateItem, so swiping back
     * and forth does not build a new view for every page.
     */
    private final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();
    /**
     * Starting page index; it falls back to 0 when the list is missing or the index is past its
     * end, e.g. Position 5 with 3 images opens page 0.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_img_preview);
        // Binding has to follow setContentView, because prePager is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The extras bundle must be present; the list is read as a Serializable and cast unchecked
        // to a list of strings.
        imagesList = (List<String>) getIntent().getExtras().getSerializable("ImgList");
        position = getIntent().getExtras().getInt("Position", 0);
        if(imagesList == null || position >= imagesList.size()){
            position = 0;
        }
        prePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages, so the pager asks for no items.
                return imagesList != null ? imagesList.size() : 0;
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity, because instantiateItem returns the very view it
                // adds.
                return view == object;
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PinchImageView piv;
                // Reused views are taken from the front of the cache and reset, so a previous
                // page's zoom and rotation don't carry over.
                if(viewCache.size() > 0){
                    piv = viewCache.remove();
                    piv.reset();	/*重置缩放程度、旋转程度*/
                }else{
                    piv = new PinchImageView(ImgPreviewActivity.this);
                }
                if(StringFnUtils.isNotEmpty(imagesList.get(position))) {
                    // A numeric entry such as "12345" is parsed and shown as a resource id; any
                    // parse failure falls through to loading the text as a URL or path.
                    try {
                        int draId = Integer.parseInt(imagesList.get(position));
                        piv.setImageResource(draId);
                    }catch (Exception e){
                        if(imagesList.get(position).startsWith("http"))
                            Glide.with(getApplicationContext()).load(imagesList.get(position))
                                    .error(R.drawable.placeholder)        // in case of an error
                                    .placeholder(R.drawable.placeholder)
                                    .into(piv);
                        else Glide.with(getApplicationContext()).load("file://" + imagesList.get(position))
                                .error(R.drawable.placeholder)        // in case of an error
                                .placeholder(R.drawable.placeholder)
                                .into(piv);
                    }

                }
                else piv.setImageResource(R.drawable.upim);
                // The view is added before being returned, since destroyItem later removes this
                // same object from the container.
                container.addView(piv);
                return piv;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                final PinchImageView piv = (PinchImageView)object;
                container.removeView(piv);
                // Removed pages go back into the cache instead of being discarded.
                viewCache.add(piv);
            }
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                {
                    // Runs when a page becomes current: it loads that page's image again by the
                    // same rules, except that a URL is recognised by containing http anywhere,
                    // then registers the view with the pager as its main pinch view.
                    PinchImageView piv = (PinchImageView)object;
                    if(StringFnUtils.isNotEmpty(imagesList.get(position))) {
                        try {
                            int draId = Integer.parseInt(imagesList.get(position));
                            piv.setImageResource(draId);
                        }catch (Exception e){
                            if(imagesList.get(position).contains("http"))
                                Glide.with(getApplicationContext()).load(imagesList.get(position))
                                        .error(R.drawable.placeholder)        // in case of an error
                                        .placeholder(R.drawable.placeholder)
                                        .into(piv);
                            else Glide.with(getApplicationContext()).load("file://"+imagesList.get(position))
                                    .error(R.drawable.placeholder)        // in case of an error
                                    .placeholder(R.drawable.placeholder)
                                    .into(piv);
                        }

                    }
                    else piv.setImageResource(R.drawable.upim);
                    prePager.setMainPinchImageView(piv);
                }
            }
        });
        // Selecting the start page after the adapter is set means the pager already has pages to
        // choose from.
        prePager.setCurrentItem(position);
    }
   public void back(){
       AppStackUtils.getInstance().killActivity(this);
   }

    @Override
    public void onBackPressed() {
        // Back is routed through back(), so the activity is closed by AppStackUtils' killActivity.
        back();
    }
}
