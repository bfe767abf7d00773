/*
 * Hosts a two-tab home screen whose tabs are child fragments: a home list (NewHomeFragment) and a
 * more-list fragment, swapped by hiding and showing them in the child fragment manager. The header
 * feeds search text to the home child, opens a URL screen from a GIF banner and an external
 * customer-service link, and toggles login and logout, with an icon that reflects whether a stored
 * token exists. Logout clears stored credentials and sends an auth message through the IM client.
 * initClickListener needs fragmentList already filled by initView, because it shows index 0 at its
 * end.
 */
package me.welrenor.spcharedittool.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2;
import me.welrenor.spcharedittool.databinding.FragmentNewhome2Binding;
import me.welrenor.spcharedittool.im.IMSClientBootstrap;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.ui.LoginActivity;
import me.welrenor.spcharedittool.ui.MoreListActivity;
import me.welrenor.spcharedittool.ui.URLActivity;
import me.welrenor.spcharedittool.util.SPUtil;
import me.welrenor.spcharedittool.util.UsersCache;

public class NewHomeFragment2 extends BaseViewBindingFragment2<FragmentNewhome2Binding> {

    public static NewHomeFragment2 newInstance() {
        return new NewHomeFragment2();
    }

    /**
     * Order matters: index 0 is the home child and index 1 the more list, and the tab handlers and
     * the initial show pick by these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept apart from the list so that search, refresh and hidden-state changes can be forwarded
     * to the home child directly.
     */
    private NewHomeFragment newHomeFragment;

    @Override
    public void initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewhome2Binding.inflate(inflater, container, false);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        binding.clDesk.setBackgroundColor(Color.WHITE);

        newHomeFragment = NewHomeFragment.newInstance();
        fragmentList.add(newHomeFragment);
        fragmentList.add(MoreListFragment.newInstance());
        // Starts with the compact header (logo, search and login buttons) and the search bar
        // hidden; tvSearch and tvClear switch between the two.
        binding.clTopMore.setVisibility(View.VISIBLE);
        binding.clTopLayout.setVisibility(View.GONE);
        // The animated logo shows the placeholder both while loading and if the GIF fails to load.
        Glide.with(getContext()).asGif().load(R.drawable.img_top_logo_gif)
                .apply(new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder))
                .into(binding.ivAd);

        binding.ivAd.setOnClickListener(v -> URLActivity.launch(getMContext()));

        binding.etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; returning false for any other action
            // leaves it to the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索操作
                // A null text falls back to an empty query, which the home child receives exactly
                // as tvClear sends it.
                if (binding.etInput.getText() != null) {
                    newHomeFragment.searchModule(binding.etInput.getText().toString());
                } else {
                    newHomeFragment.searchModule("");
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on every resume so that returning from LoginActivity or a logout updates the
        // icon: a non-empty token shows the logout image, an empty one the login image.
        binding.tvLogin.setImageResource(!TextUtils.isEmpty(SPUtil.newInstance(getActivity()).getString("token", ""))?R.mipmap.write_off: R.mipmap.icon_login);
    }

    @Override
    public void initData() {

    }

    /**
     * Reused for each tab switch; a new transaction is begun on every showFragment call.
     */
    private FragmentTransaction ft;
    /**
     * The child currently shown, hidden before the next one is shown; null until the first switch.
     */
    private Fragment oldFragment;
    @Override
    public void initClickListener() {
        // The attention tab shows the more list and hides the login button, which only the
        // discover tab shows.
        binding.llAttention.setOnClickListener(view -> {
            binding.tvAttentionTitle.setTextColor(ContextCompat.getColor(getMContext(), R.color.white));
            binding.tvDiscoverTitle.setTextColor(ContextCompat.getColor(getMContext(), R.color.normal_black));
            binding.vDiscoverLine.setVisibility(View.INVISIBLE);
            binding.vAttentionLine.setVisibility(View.VISIBLE);
            binding.tvLogin.setVisibility(View.GONE);
            showFragment(fragmentList.get(1));
        });
        binding.llDiscover.setOnClickListener(view -> {
            binding.tvAttentionTitle.setTextColor(ContextCompat.getColor(getMContext(), R.color.normal_black));
            binding.tvDiscoverTitle.setTextColor(ContextCompat.getColor(getMContext(), R.color.white));
            binding.vDiscoverLine.setVisibility(View.VISIBLE);
            binding.vAttentionLine.setVisibility(View.INVISIBLE);
            binding.tvLogin.setVisibility(View.VISIBLE);
            showFragment(fragmentList.get(0));
        });

        binding.tvGuarantee.setOnClickListener(view -> {
            MoreListActivity.launch(getMContext());
        });

        binding.tvKefu.setOnClickListener(view -> {
            // The tap does nothing unless the link is non-empty and begins with "http", so an
            // unset link never launches a viewer.
            if (!SpApplication.instance.getCustomerServiceLink().isEmpty() && SpApplication.instance.getCustomerServiceLink().startsWith("http")) {
                Uri uri = Uri.parse(SpApplication.instance.getCustomerServiceLink());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        // Closing search restores the compact header and runs an empty query so the home child
        // stops filtering.
        binding.tvClear.setOnClickListener(view -> {
            binding.clSearch.setVisibility(View.GONE);
            binding.clTopMore.setVisibility(View.VISIBLE);
            newHomeFragment.searchModule("");
            binding.etInput.setText("");
        });

        binding.tvSearch.setOnClickListener(view -> {
            binding.clSearch.setVisibility(View.VISIBLE);
            binding.clTopMore.setVisibility(View.GONE);
        });
        binding.tvLogin.setOnClickListener(view -> {
            // An empty token means logged out, so the tap opens login; otherwise it logs out.
            if (TextUtils.isEmpty(SPUtil.newInstance(getActivity()).getString("token", ""))) {
                startActivity(new Intent(getMContext(), LoginActivity.class));
            } else {
                SPUtil.newInstance(getActivity()).putString("token", "");
                SPUtil.newInstance(getActivity()).putString("userinfo", "");
                UsersCache.getInstance().clearInfo();
                binding.tvLogin.setImageResource(R.mipmap.icon_login);
                //通知登出
                IMLoginReq loginReq;
                // With user info present the request carries the chat id and username; otherwise
                // it is sent with user id 0.
                if (UsersCache.getInstance().getUserInfoBean() != null) {
                    loginReq = IMLoginReq.newBuilder().setUserId(UsersCache.getInstance().getUserInfoBean().getChatId()).setAccount(UsersCache.getInstance().getUserInfoBean().getUsername()).build();
                } else {
                    loginReq = IMLoginReq.newBuilder().setUserId(0L).build();
                }

                // The request is wrapped three times: login request inside a login auth action,
                // inside an auth action, inside a business message typed as an auth action.
                IMAuthActionLogin authActionLogin = IMAuthActionLogin.newBuilder().setType(EnumLogin.LoginTypeRequest).setLoginReq(loginReq).build();
                IMAuthAction authAction = IMAuthAction.newBuilder().setType(EnumAuthAction.AuthActionTypeLogin).setLogin(authActionLogin).build();
                IMBusinessMsg.Builder msgBuilder = IMBusinessMsg.newBuilder().setType(EnumMessage.TypeAuthAction).setAuthAction(authAction);
                IMBusinessMsg message = msgBuilder.build();
                IMSClientBootstrap.getInstance().sendMessage(message);
            }
        });

        // Selects the home tab at startup without changing the tab header styling.
        showFragment(fragmentList.get(0));
    }

    /**
     * Returns early when detached from an activity. For example, the first call has no old
     * fragment, so it adds the home child into fContext and shows it; tapping attention then hides
     * home, adds the more list and shows it, and tapping discover again only hides and shows,
     * since both are already added.
     */
    private void showFragment(Fragment fragment) {
        if (getActivity() == null) {
            return;
        }
        ft = getChildFragmentManager().beginTransaction();
        if (oldFragment != null && oldFragment.isAdded()) {
            ft.hide(oldFragment);
        }
        if (fragment != null) {
            if (!fragment.isAdded()) {
                ft.add(binding.fContext.getId(), fragment);
            }
            // Allowing state loss lets a switch run after the state is saved without throwing, at
            // the cost that the change may not survive a restore.
            ft.show(fragment).commitAllowingStateLoss();
            oldFragment = fragment;
        }
    }

    /**
     * Does nothing if the home child has not been created yet.
     */
    public void refreshMain() {
        if (newHomeFragment != null) {
            newHomeFragment.refreshMain();
        }
    }

    private BasePopupView popup;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the home child whichever tab is showing.
        newHomeFragment.onHiddenChanged(hidden);
    }
}
