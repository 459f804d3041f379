/*
 * Two presenter calls drive the screen: get_single loads the post and set_favotite toggles its
 * mark, and each reports back through the Single_BlogView callbacks. The post id is parsed from
 * the intent once and reused by every retry and toggle. is_favorite holds the mark currently
 * shown, while requested_favorite remembers the value sent so the success callback can apply it.
 * SetLogOut and the three logout outcome callbacks all restart the app logged out.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One blog post, opened by Global.IntentMain with the post id in "product_uuid": its title, its
 * HTML through ProviderWebView (pictures and videos open their screens) and a favourite toggle.
 */
public class Act_BlogSingle extends AppCompatActivity implements Single_BlogView, UnauthorizedView {
    /**
     * Filled by inject_single_blog in onCreate; this must happen before the presenter is built
     * with it.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private Single_blogPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Context context;
    private TextView tv_title, tvRetry;
    private ImageView iv_fav;
    private View pb_fav;
    private WebView webView;
    private LinearLayout llLoading;
    /**
     * blog_id comes from the intent once; is_favorite is 1 when marked; requested_favorite is the
     * value sent by the last toggle.
     */
    private int blog_id, is_favorite, requested_favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_single);
        ((Global) getApplication()).getGitHubComponent().inject_single_blog(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        tv_title = findViewById(R.id.tv_title);
        tvRetry = findViewById(R.id.tvRetry);
        iv_fav = findViewById(R.id.iv_fav);
        pb_fav = findViewById(R.id.pb_fav);
        webView = findViewById(R.id.webView);
        llLoading = findViewById(R.id.llLoading);
        // The extra must hold a decimal integer string such as "42"; otherwise parseInt throws and
        // the screen does not open.
        blog_id = Integer.parseInt(getIntent().getStringExtra("product_uuid"));
        presenter = new Single_blogPresenter(retrofitApiInterface, this, this);
        // Retry asks for the whole post again with the same id.
        tvRetry.setOnClickListener(v -> getBlog());
        // The presenter's favourite call takes the same key, language and post id as get_single.
        iv_fav.setOnClickListener(v -> {
            // Toggle example: is_favorite 1 sends 0, and any other value sends 1. Nothing changes
            // on screen until Favorite_Store applies it.
            requested_favorite = is_favorite == 1 ? 0 : 1;
            presenter.set_favotite(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "fa", blog_id, requested_favorite);
        });
        getBlog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void getBlog() {
        // The stored user id and token are read on each call, so a retry sends their current
        // values.
        presenter.get_single(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "fa", blog_id);
    }

    private void showFavorite() {
        // Uses the platform star drawables: on for 1, off for any other value.
        iv_fav.setImageResource(is_favorite == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // Also undoes the INVISIBLE that showWaitFav set.
        iv_fav.setVisibility(View.VISIBLE);
    }

    private void showRetry(int message) {
        // Both load failures end here: a toast with the given string resource, then the retry
        // text, which showWait hides again on the next attempt.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        tvRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait() {
        tvRetry.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Single_blog data) {
        tv_title.setText(data.getTitle());
        is_favorite = data.getIs_favorite();
        showFavorite();
        // ProviderWebView shows llLoading while the page loads and hides it when it is done.
        new ProviderWebView(context, ProviderWebView.TypeUse.White, webView,
                data.getDescription() == null ? "" : data.getDescription(), llLoading);
    }

    @Override
    public void onFailure(String failureMessage) {
        showRetry(R.string.errorserver);
    }

    @Override
    public void onServerFailure(Ser_Single_blog data) {
        showRetry(R.string.error_server_Failure);
    }

    @Override
    public void showWaitFav() {
        iv_fav.setVisibility(View.INVISIBLE);
        // The spinner replaces the star while the toggle runs; INVISIBLE keeps the star's space so
        // the layout does not jump.
        pb_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.GONE);
        // Redraws the star from is_favorite whether the toggle succeeded or not.
        showFavorite();
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store data) {
        // The new state is taken from the value that was sent, not read from the server's reply.
        is_favorite = requested_favorite;
        showFavorite();
        if (data != null && data.getMsg() != null)
            Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String failureMessage) {
        // A failed toggle leaves is_favorite unchanged, so removeWaitFav redraws the old star.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store data) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    private void logout() {
        Global.restartLoggedOut(context);
    }

    @Override
    public void SetLogOut() {
        logout();
    }

    @Override
    public void Responce_logout(Ser_Status_Change data) {
        logout();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void onFailure_logout(String failureMessage) {
        logout();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change data) {
        logout();
    }
}
