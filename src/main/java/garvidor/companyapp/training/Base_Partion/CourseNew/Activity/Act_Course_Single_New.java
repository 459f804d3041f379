/*
 * selectType resets the list state and calls getData, which asks the presenter for a page. The
 * Get_List callback appends that page, moves offset to the list size and sets hasMore from whether
 * the page was empty. The first answer also fills the header (title, price, favourite star,
 * description) once, guarded by headerShown. Scrolling the outer NestedScrollView to its bottom
 * asks for the next page unless a load is running. Tapping a file asks the presenter for access,
 * and response_freeFile then plays the file online or stores it in the local database for
 * download.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import CustomView.BtnViewTypeFile;
import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Course screen, opened with extra "product_uuid": title, price, description and the course files
 * of the chosen type (1 video, 2 voice, 3 pdf, 4 image), loaded page by page from an offset.
 */
public class Act_Course_Single_New extends AppCompatActivity implements Act_CourseSingleView, UnauthorizedView {
    @BindView(R.id.rvList)
    protected RecyclerView rvList;
    @BindView(R.id.rlNoWifi)
    protected RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    protected RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    protected RelativeLayout rlRetry;
    @BindView(R.id.cl_payment)
    protected RelativeLayout cl_payment;
    @BindView(R.id.indicator)
    protected CircleIndicator indicator;
    @BindView(R.id.rlLp_slider)
    protected RelativeLayout rlLp_slider;
    @BindView(R.id.view_pager_slider)
    protected ViewPager mViewPager;
    @BindView(R.id.tvNoitem)
    protected TextView tvNotItem;
    /**
     * Shown instead of rlLoading for pages after the first, that is, when offset is above 0.
     */
    @BindView(R.id.pv_loadingbt)
    protected ProgressView pv_loadingbt;
    @BindView(R.id.tvexpandview)
    protected TextView tvbutton_toggle;
    @BindView(R.id.llbutton_toggle)
    protected LinearLayout button_toggle;
    @BindView(R.id.ll_desc)
    protected View ll_desc;
    @BindView(R.id.rl_Discuss)
    protected RelativeLayout rl_Discuss;
    @BindView(R.id.rl_fav)
    protected RelativeLayout rl_fav;
    @BindView(R.id.iv_fav)
    protected ImageView iv_favorite;
    @BindView(R.id.pb_fav)
    protected AVLoadingIndicatorView pb_favorite;
    @BindView(R.id.tv_payment)
    protected TextView tv_payment;
    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.tv_title_train)
    protected TextView tv_title_train;
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.llLoading)
    protected LinearLayout llLoading;
    /**
     * The four type buttons; selectType makes exactly one of them active.
     */
    @BindView(R.id.bvPdf)
    protected BtnViewTypeFile bvPdf;
    @BindView(R.id.bvImage)
    protected BtnViewTypeFile bvImage;
    @BindView(R.id.bvVideo)
    protected BtnViewTypeFile bvVideo;
    @BindView(R.id.bvVoice)
    protected BtnViewTypeFile bvVoice;
    /**
     * Injected by inject_cource_single in onCreate, before the presenter and ProviderSetPercent
     * receive it.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private Act_CourseSinglePresenter presenter;
    /**
     * Receives the whole files list again after each change, through setData.
     */
    private Adapter_List_File_New adapter;
    /** The files shown, as the server sent them. */
    private final List<Obj_File> files = new ArrayList<>();
    /**
     * title is saved into a download row's name_course; it stays "" until the first page arrives.
     */
    private String product_uuid, title = "";
    /** offset = files already loaded; hasMore turns false once a page comes back empty. */
    private int type = 1, offset = 0;
    /**
     * loading is true between showWait and removeWait and blocks scroll paging; headerShown lets
     * the header fill only once per screen; isFavorite decides the star.
     */
    private boolean loading = false, hasMore = true, headerShown = false, isFavorite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_new);
        // Must run before any bound view is touched; every listener set below depends on it.
        ButterKnife.bind(this);
        context = this;
        ((Global) getApplication()).getGitHubComponent().inject_cource_single(this);
        sharedPreference = new ClsSharedPreference(context);
        product_uuid = getIntent().getStringExtra("product_uuid");
        presenter = new Act_CourseSinglePresenter(retrofitApi, this, context, this);
        // onFileClick receives the tapped item, its row position and whether the row asked to play
        // online or to download.
        adapter = new Adapter_List_File_New(context, this::onFileClick);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, and its
        // listener drives the paging.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        bvVideo.setOnClickListener(v -> selectType(1));
        bvVoice.setOnClickListener(v -> selectType(2));
        bvPdf.setOnClickListener(v -> selectType(3));
        bvImage.setOnClickListener(v -> selectType(4));
        button_toggle.setOnClickListener(v -> {
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            // WRAP_CONTENT means the description is open. Clicking then shrinks it to 150 dp,
            // converted to pixels, and switches the label to the expand text; clicking again
            // restores WRAP_CONTENT and the close text.
            boolean open = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = open ? Global.converDpToPixel(150, context) : ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(lp);
            tvbutton_toggle.setText(open ? "ادامه توضیحات" : "بستن توضیحات");
        });
        // The next page is asked for when the list is scrolled to its end.
        ((NestedScrollView) findViewById(R.id.nsv_course)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, ox, oy) -> {
            // y > oy means scrolling down, and canScrollVertically(1) false means the bottom is
            // reached. !loading keeps repeated scroll events from asking for the same offset
            // twice. Example: at the bottom with 20 files loaded, the request starts at 20.
            if (y > oy && !v.canScrollVertically(1) && hasMore && !loading) getData();
        });
        // Loads the video files first and colours the buttons for that type.
        selectType(1);
        // Unsent watch percentages are uploaded about a second after the screen opens.
        new ProviderSetPercent(getApplicationContext(), retrofitApi).reqSetPercent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** Shows the files of one type from the first page. */
    private void selectType(int newType) {
        type = newType;
        bvVideo.setActive(type == 1);
        bvVoice.setActive(type == 2);
        bvPdf.setActive(type == 3);
        bvImage.setActive(type == 4);
        // offset 0 also makes showWait use the full-screen loader, and lets a failure show
        // rlRetry.
        offset = 0;
        hasMore = true;
        files.clear();
        // Passing the cleared list empties the adapter at once, before the first page of the new
        // type returns.
        adapter.setData(files);
        // The empty message stays hidden until Get_List knows whether this type has any files.
        tvNotItem.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        // Without a network only the no-wifi panel is shown; the retry clicks call getData again.
        if (Global.NetworkConnection()) {
            // The fifth argument is always 0 here. The last is the number of files already shown,
            // so each request continues where the previous page ended.
            presenter.Get_List(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, type, 0, offset);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    private void onFileClick(Obj_File item, int position, Adapter_List_File_New.TYPE_FREE_FILE type_free_file) {
        // Guests get the login dialog; only a logged-in user reaches the presenter.
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(context);
        } else {
            // Sends the current list type as text and the row position; response_freeFile uses
            // both to find the same row again.
            presenter.freeFile(sharedPreference.get_uuid(), sharedPreference.get_api_token(), item.getId(), item.getType(),
                    String.valueOf(type), position, type_free_file, item.getToken());
        }
    }

    @OnClick(R.id.iv_back)
    public void Back() {
        finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        // Retries from the current offset, so a failed later page is asked for again and the
        // loaded files are kept.
        getData();
    }

    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(context);
        } else {
            // The value sent is the opposite of the current mark: 0 when the course is marked, 1
            // when it is not.
            presenter.set_favotite(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, 2, isFavorite ? 0 : 1);
        }
    }

    /** The course screen has no discussion of its own; rl_Discuss stays hidden. */
    @OnClick(R.id.tv_Discuss)
    public void tv_Discuss() {
    }

    @Override
    public void showWait() {
        // loading is set here and cleared in removeWait; the scroll listener checks it.
        loading = true;
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        (offset == 0 ? rlLoading : pv_loadingbt).setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loading = false;
        rlLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Get_List(Ser_Products_Single data) {
        // Only the first successful page fills the header; later pages and other types leave it as
        // it is.
        if (!headerShown) {
            headerShown = true;
            title = data.getTitle() == null ? "" : data.getTitle();
            tv_title_train.setText(title);
            String price = data.getPrice();
            // Price example: null, "" or "0" hide the price and show tv_payment; "150000" is
            // passed through GetMoneyFormat and shown with the toman suffix.
            boolean free = price == null || price.isEmpty() || price.equals("0");
            tv_price.setVisibility(free ? View.GONE : View.VISIBLE);
            tv_payment.setVisibility(free ? View.VISIBLE : View.GONE);
            if (!free) tv_price.setText(new Number_Formater_Aln().GetMoneyFormat(price) + " تومان");
            isFavorite = data.getIs_favorite() == 1;
            setFavIcon();
            String description = data.getDescription();
            if (description == null || description.isEmpty()) {
                // An empty or missing description hides the whole description block, so
                // ProviderWebView is never created.
                ll_desc.setVisibility(View.GONE);
            } else {
                new ProviderWebView(context, ProviderWebView.TypeUse.White, webView, description, llLoading);
            }
        }
        // A null file list counts as an empty page.
        List<Obj_File> page = data.getFiles() == null ? new ArrayList<>() : data.getFiles();
        files.addAll(page);
        // Example: with 20 loaded, a page of 10 makes offset 30 and paging goes on; an empty page
        // sets hasMore false, and scrolling stops asking.
        hasMore = !page.isEmpty();
        offset = files.size();
        adapter.setData(files);
        // The empty message shows only when this type has no files at all, not when a later page
        // comes back empty.
        tvNotItem.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String failureMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Only a failed first page shows the retry panel; a failed later page keeps the loaded
        // files and shows just the toast.
        if (offset == 0) rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single data) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        if (offset == 0) rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id) {
        // type_id is the row position passed from onFileClick, so the wait shows on that row.
        adapter.setWait(type_id, true);
    }

    @Override
    public void removeWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id) {
        adapter.setWait(type_id, false);
    }

    /**
     * Status 1 gives the file: online play opens the video player or the voice dialog, download
     * queues a files row and opens the download list. Nothing is opened if the list changed type
     * while the request ran.
     */
    @Override
    public void response_freeFile(Ser_Favorite_Store data, String type_cat, int type_id, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, String file_path) {
        if (data == null) return;
        if (data.getMsg() != null) Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
        // Example: a pdf tapped while type was 3 comes back with type_cat "3"; if the user has
        // switched to video, type is 1 and nothing opens. The size check keeps the row lookup
        // inside the current list.
        if (data.getStatus() != 1 || !type_cat.equals(String.valueOf(type)) || type_id >= files.size()) return;
        Obj_File file = files.get(type_id);
        if (type_free_file == Adapter_List_File_New.TYPE_FREE_FILE.ONLINE) {
            // Only types 1 and 2 open something online; for any other type the toast is all that
            // shows.
            if (file.getType() == 1) {
                Intent i = new Intent(context, Act_VideoPlayer.class);
                // The full address is the stored file base URL followed by file_path.
                i.putExtra("file_name", sharedPreference.get_file_url() + file_path);
                i.putExtra("type", "online");
                startActivity(i);
            } else if (file.getType() == 2) {
                // The voice link goes through shared preferences, and the dialog is started with
                // no extras.
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + file_path);
                startActivity(new Intent(context, Dialog_Play_Voice.class));
            }
        } else {
            // The row gets status 0, the current user id and this course's id and title before
            // INSERT_Files stores it.
            file.setStatus(0);
            file.setUser_id(sharedPreference.get_uuid());
            file.setId_course(product_uuid);
            file.setName_course(title);
            DbAdapter dbAdapter = new DbAdapter(context);
            // The database is opened and closed around this single insert.
            dbAdapter.open();
            dbAdapter.INSERT_Files(file);
            dbAdapter.close();
            Intent i = new Intent(context, Act_ListDownload.class);
            i.putExtra("id_file", file.getId());
            startActivity(i);
        }
    }

    @Override
    public void onFailure_freeFile(String failureMessage, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_freeFile(Ser_Favorite_Store data, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    private void setFavIcon() {
        iv_favorite.setImageResource(isFavorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    @Override
    public void showWaitFav() {
        iv_favorite.setVisibility(View.INVISIBLE);
        pb_favorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_favorite.setVisibility(View.GONE);
        iv_favorite.setVisibility(View.VISIBLE);
    }

    /** A 200 answer means the server applied the toggle (its status tells added 1 or removed 0). */
    @Override
    public void Favorite_Store(Ser_Favorite_Store data) {
        // Flips the local mark on success without reading the status in data.
        isFavorite = !isFavorite;
        setFavIcon();
        if (data != null && data.getMsg() != null) Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String failureMessage) {
        // A failed toggle leaves isFavorite unchanged, so removeWaitFav shows the same star again.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store data) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    // The screen has a single favourite control (iv_fav, through set_favotite); the class variant
    // reports to the same control.
    @Override
    public void showWaitFavclass() {
        showWaitFav();
    }

    @Override
    public void removeWaitFavclass() {
        removeWaitFav();
    }

    @Override
    public void Favorite_Storeclass(Ser_Favorite_Store data) {
        Favorite_Store(data);
    }

    @Override
    public void onFailureFavclass(String failureMessage) {
        onFailureFav(failureMessage);
    }

    @Override
    public void onServerFailureFavclass(Ser_Favorite_Store data) {
        onServerFailureFav(data);
    }

    /** A 401 ends the session here, as Splash does: the local login is cleared and the app restarts. */
    @Override
    public void SetLogOut() {
        Global.restartLoggedOut(context);
    }

    @Override
    public void Responce_logout(Ser_Status_Change data) {
        // Every logout outcome, success or failure, ends the same way.
        SetLogOut();
    }

    @Override
    public void showWait_logout() {
        // The logout wait reuses the full-screen loader.
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_logout(String failureMessage) {
        SetLogOut();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change data) {
        SetLogOut();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
