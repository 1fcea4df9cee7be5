/*
 * Shows one image given by a URL and opens a full preview of the same URL when the image is
 * tapped. newInstance puts the URL in the fragment's arguments, onCreate reads it back, and
 * initView loads it into the bound ImageView.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;

import com.melvelio.shellbusiness.R;

public class ImageFragment extends BaseViewFragment {

    @BindView(R.id.iv_fragment)
    ImageView ivFragment;

    private String url;

    /**
     * Arguments survive fragment re-creation, which is why the URL travels there instead of in a
     * field.
     */
    public static ImageFragment newInstance(String param) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("url", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null, and that null is passed on to both the image loader
        // and the preview.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_fragment;
    }

    @Override
    protected void initView(View viewRoot) {
        ImageHelper.loadDefaultImage(getActivity().getApplicationContext(), ivFragment, url);
    }

    @OnClick(R.id.iv_fragment)
    public void onClicked() {
        Navigator.openPicturePreview(getActivity(), url);
    }
}
