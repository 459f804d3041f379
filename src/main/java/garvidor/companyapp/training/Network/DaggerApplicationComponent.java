/*
 * Builds a small dependency graph whose one job is to hand a shared RetrofitApiInterface to many
 * activities, fragments and dialogs. A Builder collects a required NetComponent and an optional
 * ApplicationModule, and build() creates the component. The constructor then runs initialize(),
 * which wraps NetComponent.retrofit() in a Provider and feeds it to the module's factory, itself
 * wrapped in a caching DoubleCheck. Each public inject_ method takes a screen object and forwards
 * it to a private helper. The helper writes the cached interface into one field of that object.
 * Because the cache belongs to a single component instance, every screen injected through that
 * component receives the same interface object.
 */
package garvidor.companyapp.training.Network;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity.Act_add_new_address;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateComment.Act_AddComment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog.Act_FavBlog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Description.Frg_Description;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_First;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Second;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Third;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag.Act_Single_post_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Introduce.Dialog.Dialog_SendPhone;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Frg_MyPayments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit.Dialog_EditProfile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_vote_product;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;

import webinar.UserComment.Act_UserComments;
import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;

/**
 * Its only state is the two providers set once in initialize, so after construction the inject_
 * methods can be called in any order and any number of times.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * This provider adapts NetComponent.retrofit() and keeps no copy of the result. It is only read
   * once, when initialize passes it to the interface factory.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Every private inject helper reads from this provider. Because it is wrapped by DoubleCheck,
   * the first get() creates the interface through the module factory and every later get() returns
   * that same object.
   */
  public Provider<RetrofitApiInterface> providesGitHubInterfaceProvider;

  /**
   * The component is usually reached through builder(), which supplies a default module and
   * rejects a missing netComponent before this constructor runs.
   */
  public DaggerApplicationComponent(ApplicationModule applicationModule, NetComponent netComponent) {
    initialize(applicationModule, netComponent);
  }

  /**
   * A fresh Builder starts with both fields null, and build() decides which of them may stay
   * unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters: retrofitProvider must be assigned first, because the next line
   * hands that field's current value to the factory. Swapping the two lines would give the factory
   * a null provider.
   */
  private void initialize(final ApplicationModule applicationModule, final NetComponent netComponent) {
    // The adapter only stores netComponent here. A null component would first fail on a later
    // get(), when netComponent.retrofit() is dereferenced.
    this.retrofitProvider = new garvidor_companyapp_training_Network_NetComponent_retrofit(netComponent);

    // DoubleCheck makes creation lazy and one-time per component, and it locks so that concurrent
    // first calls still end up with a single cached instance.
    this.providesGitHubInterfaceProvider = DoubleCheck.provider(new ApplicationModule_ProvidesGitHubInterfaceFactory(applicationModule, retrofitProvider));
  }

  /**
   * Splash has two entry points, this one and inject_check_code. Both end in injectSplash, so
   * either one sets the same field to the same cached object.
   */
  @Override
  public void inject_splash(Splash splash) {
    injectSplash(splash);
  }

  @Override
  public void inject_activation(Act_Activation activationActivity) {
    injectAct_Activation(activationActivity);
  }

  @Override
  public void inject_profilewith_fragment(Act_Profile_with_fragment act_profile_with_fragment) {
  }

  @Override
  public void inject_compelete_info(Act_CompeleteInfo act_compelete_info) {
    injectAct_CompeleteInfo(act_compelete_info);
  }

  /**
   * Calling this a second time on the same Act_Main only reassigns retrofitApiInterface to the
   * object it already holds, since the provider caches.
   */
  @Override
  public void inject_first_page(Act_Main act_main) {
    injectAct_Main(act_main);
  }

  /**
   * When one component injects both Act_Login and Act_Main, the two activities hold the very same
   * interface object.
   */
  @Override
  public void inject_login(Act_Login act_login) {
    injectAct_Login(act_login);
  }

  /**
   * The fragment path is identical to the activity path. Nothing here separates objects by screen
   * or lifetime, so a fragment and its host share one interface.
   */
  @Override
  public void inject_profile(Frg_Profile frg_profile) {
    injectFrg_Profile(frg_profile);
  }

  /**
   * Dialogs are injected exactly like activities. The dialog must exist before this call, because
   * the helper writes into its field.
   */
  @Override
  public void inject_edit_profile(Dialog_EditProfile dialog_editProfile) {
    injectDialog_EditProfile(dialog_editProfile);
  }

  @Override
  public void inject_category(Act_Category act_category) {
    injectAct_Category(act_category);
  }

  /**
   * Despite the method name, the parameter is Act_Category_Single, and the call goes to that
   * type's helper.
   */
  @Override
  public void inject_Trainlist(Act_Category_Single act_category_single) {
    injectAct_Category_Single(act_category_single);
  }

  @Override
  public void inject_single_blog(Act_BlogSingle act_blogSingle) {
    injectAct_BlogSingle(act_blogSingle);
  }

  /**
   * The four search fragments, Frg_Fasl, Frg_Product, Frg_File and Frg_Train, each have their own
   * entry point but receive the same cached interface.
   */
  @Override
  public void inject_frg_fasl(Frg_Fasl frg_fasl) {
    injectFrg_Fasl(frg_fasl);
  }

  @Override
  public void inject_frg_product(Frg_Product frg_product) {
    injectFrg_Product(frg_product);
  }

  @Override
  public void inject_frg_file(Frg_File frg_file) {
    injectFrg_File(frg_file);
  }

  /**
   * The hashtag fragments for train, file, forum and channel each map one-to-one to a helper of
   * the matching type.
   */
  @Override
  public void inject_frg_hashtag_train(Frg_Hashtag_Train frg_hashtag_train) {
    injectFrg_Hashtag_Train(frg_hashtag_train);
  }

  @Override
  public void inject_frg_hashtag_file(Frg_Hashtag_File frg_hashtag_file) {
    injectFrg_Hashtag_File(frg_hashtag_file);
  }

  @Override
  public void inject_frg_hashtag_forum(Frg_Hashtag_Forum frg_hashtag_forum) {
    injectFrg_Hashtag_Forum(frg_hashtag_forum);
  }

  @Override
  public void inject_frg_hashtag_channel(Frg_Hashtag_channel frg_hashtag_channel) {
    injectFrg_Hashtag_channel(frg_hashtag_channel);
  }

  @Override
  public void inject_frg_train(Frg_Train frg_train) {
    injectFrg_Train(frg_train);
  }

  @Override
  public void inject_training_type(Frg_Training_Type frg_training_type) {
    injectFrg_Training_Type(frg_training_type);
  }

  @Override
  public void inject_allshop_list(Act_List_All_Shop act_list_all_shop) {
    injectAct_List_All_Shop(act_list_all_shop);
  }

  /**
   * Writes into Act_ShopProductSingle.retrofitApiInterface, the same field name most targets use.
   */
  @Override
  public void inject_ShopProductSingle(Act_ShopProductSingle act_shopProductSingle) {
    injectAct_ShopProductSingle(act_shopProductSingle);
  }

  @Override
  public void inject_allcarets_list(Act_List_All_Caters act_list_all_caters) {
    injectAct_List_All_Caters(act_list_all_caters);
  }

  @Override
  public void inject_allchannel_list(Act_List_All_Channel act_list_all_channel) {
    injectAct_List_All_Channel(act_list_all_channel);
  }

  @Override
  public void inject_channel_single(Act_ChannelSingle act_channelSingle) {
    injectAct_ChannelSingle(act_channelSingle);
  }

  /**
   * The discuss fragments and Act_DiscussSingle use separate entry points, but all of them read
   * the same cached provider.
   */
  @Override
  public void inject_question(Frg_AllDiscuss frg_allDiscuss) {
    injectFrg_AllDiscuss(frg_allDiscuss);
  }

  @Override
  public void inject_single_question(Act_DiscussSingle act_discussSingle) {
    injectAct_DiscussSingle(act_discussSingle);
  }

  @Override
  public void inject_Myquestion(Frg_MyDiscuss frg_myDiscuss) {
    injectFrg_MyDiscuss(frg_myDiscuss);
  }

  @Override
  public void inject_message_single(Act_Message_Single act_message_single) {
    injectAct_Message_Single(act_message_single);
  }

  /**
   * The method name mentions course info, but the type injected is Frg_Training.
   * Frg_Training_Percent has its own method further down.
   */
  @Override
  public void inject_course_info(Frg_Training frg_training) {
    injectFrg_Training(frg_training);
  }

  @Override
  public void inject_register(Act_Register act_register) {
    injectAct_Register(act_register);
  }

  @Override
  public void inject_teacher_single(Act_Teachers_Single act_teachers_single) {
    injectAct_Teachers_Single(act_teachers_single);
  }

  /**
   * Unlike most targets, Act_Course_Single_New receives the interface in a field named
   * retrofitApi, set by injectAct_Course_Single_New.
   */
  @Override
  public void inject_cource_single(Act_Course_Single_New act_course_single_new) {
    injectAct_Course_Single_New(act_course_single_new);
  }

  @Override
  public void inject_train_single(Act_Training_Single act_training_single) {
    injectAct_Training_Single(act_training_single);
  }

  @Override
  public void inject_MoreTeacher(Act_MoreTeacher act_moreTeacher) {
    injectAct_MoreTeacher(act_moreTeacher);
  }

  @Override
  public void inject_alltrain_list(Act_List_All_Train act_list_all_train) {
    injectAct_List_All_Train(act_list_all_train);
  }

  @Override
  public void inject_dialog_vote(Dialog_Vote dialog_vote) {
    injectDialog_Vote(dialog_vote);
  }

  @Override
  public void inject_blog_list(Act_List_All_blog act_list_all_blog) {
    injectAct_List_All_blog(act_list_all_blog);
  }

  /**
   * The three webinar activities come from a different package from the other screens. They still
   * get the same interface instance from this component.
   */
  @Override
  public void inject_webinarActivity(WebinarActivity webinarActivity) {
    injectWebinarActivity(webinarActivity);
  }

  @Override
  public void inject_webinar_single(WebinarSingleActivity webinarsingleActivity) {
    injectWebinarSingleActivity(webinarsingleActivity);
  }

  @Override
  public void inject_webinarCategoryActivity(WebinarCategoryActivity webinarCategoryActivity) {
    injectWebinarCategoryActivity(webinarCategoryActivity);
  }

  @Override
  public void inject_mytrains_list(Act_MyTrains act_myTrains) {
    injectAct_MyTrains(act_myTrains);
  }

  @Override
  public void inject_learning_app(Act_Learning_App act_learning_app) {
    injectAct_Learning_App(act_learning_app);
  }

  /**
   * The two payment dialogs, Dialog_Codeoff and Dialog_Codeoffe_wallet, are separate types with
   * separate helpers and the same injected value.
   */
  @Override
  public void inject_payment(Dialog_Codeoff dialog_codeoff) {
    injectDialog_Codeoff(dialog_codeoff);
  }

  @Override
  public void inject_payment_wallet(Dialog_Codeoffe_wallet dialog_codeoffe_wallet) {
    injectDialog_Codeoffe_wallet(dialog_codeoffe_wallet);
  }

  @Override
  public void inject_walletcharge(Act_WalletCharge act_walletCharge) {
    injectAct_WalletCharge(act_walletCharge);
  }

  /**
   * Frg_MyPayments is injected through its own helper. Together with Act_WalletCharge above it,
   * this means wallet and payment screens share one interface.
   */
  @Override
  public void inject_myPayments(Frg_MyPayments frg_myPayments) {
    injectFrg_MyPayments(frg_myPayments);
  }

  @Override
  public void inject_introduce_list(Act_Introduce_List act_introduce_list) {
    injectAct_Introduce_List(act_introduce_list);
  }

  @Override
  public void inject_introduce_Add_Check(Dialog_SendPhone dialog_sendPhone) {
    injectDialog_SendPhone(dialog_sendPhone);
  }

  @Override
  public void inject_Special_Offer(Special_offerAct special_offerAct) {
    injectSpecial_offerAct(special_offerAct);
  }

  /**
   * Act_Message and Act_Message_Single are distinct types with distinct entry points. Both end up
   * holding the cached interface.
   */
  @Override
  public void inject_Message(Act_Message act_message) {
    injectAct_Message(act_message);
  }

  @Override
  public void inject_fav_blog(Act_FavBlog act_favBlog) {
    injectAct_FavBlog(act_favBlog);
  }

  @Override
  public void inject_favorite_list(Act_FavProduct act_favProduct) {
    injectAct_FavProduct(act_favProduct);
  }

  /**
   * The three forum fragments each have an entry point. They can be injected in any order, because
   * each helper only reads the provider.
   */
  @Override
  public void inject_forum_first(Frg_Forum_First frg_forum_first) {
    injectFrg_Forum_First(frg_forum_first);
  }

  @Override
  public void inject_forum_second(Frg_Forum_Second frg_forum_second) {
    injectFrg_Forum_Second(frg_forum_second);
  }

  @Override
  public void inject_forum_third(Frg_Forum_Third frg_forum_third) {
    injectFrg_Forum_Third(frg_forum_third);
  }

  @Override
  public void inject_list_comments(Frg_Comments frg_comments) {
    injectFrg_Comments(frg_comments);
  }

  @Override
  public void inject_forum_create(Act_Forum_Create act_forum_create) {
    injectAct_Forum_Create(act_forum_create);
  }

  @Override
  public void inject_froum_single(Act_ForumSingle act_forumSingle) {
    injectAct_ForumSingle(act_forumSingle);
  }

  /**
   * Act_UsersResults comes from the webinar package. Its helper sets retrofitApiInterface like the
   * others.
   */
  @Override
  public void inject_resultsUsers_list(Act_UsersResults act_usersResults) {
    injectAct_UsersResults(act_usersResults);
  }

  @Override
  public void inject_upload_question(Act_UploadMessage act_uploadMessage) {
    injectAct_UploadMessage(act_uploadMessage);
  }

  @Override
  public void inject_packet_list(Act_List_Buy_Packet act_list_buy_packet) {
    injectAct_List_Buy_Packet(act_list_buy_packet);
  }

  @Override
  public void inject_course_info_percent(Frg_Training_Percent frg_training_percent) {
    injectFrg_Training_Percent(frg_training_percent);
  }

  /**
   * Dialog_SelectCategory is injected like the other dialogs, and it must be a live object when
   * passed in.
   */
  @Override
  public void inject_dialog_select_category(Dialog_SelectCategory dialog_selectCategory) {
    injectDialog_SelectCategory(dialog_selectCategory);
  }

  @Override
  public void inject_about_us(Act_contact act_contact) {
    injectAct_contact(act_contact);
  }

  /**
   * This is the second Splash entry point. It shares injectSplash with inject_splash, so calling
   * both on one Splash assigns apiInterface twice with the same cached object.
   */
  @Override
  public void inject_check_code(Splash splash) {
    injectSplash(splash);
  }

  @Override
  public void inject_free_file(Act_FreeFileList act_freeFileList) {
    injectAct_FreeFileList(act_freeFileList);
  }

  @Override
  public void inject_video_file(Frg_Type_File frg_type_file) {
    injectFrg_Type_File(frg_type_file);
  }

  /**
   * inject_Order_list is overloaded. Java picks the version from the argument's static type, so an
   * Act_OrderList comes here and an Act_Single_order goes to the overload below.
   */
  @Override
  public void inject_Order_list(Act_OrderList act_orderList) {
    injectAct_OrderList(act_orderList);
  }

  @Override
  public void inject_Single_Post_Hashtag(Act_Single_post_Hashtag act_single_post_hashtag) {
    injectAct_Single_post_Hashtag(act_single_post_hashtag);
  }

  @Override
  public void inject_Addcomment(Act_AddComment act_addComment) {
    injectAct_AddComment(act_addComment);
  }

  /**
   * This is the Act_Single_order overload of inject_Order_list. It forwards to
   * injectAct_Single_order, not to injectAct_OrderList.
   */
  @Override
  public void inject_Order_list(Act_Single_order act_single_order) {
    injectAct_Single_order(act_single_order);
  }

  @Override
  public void inject_course_description(Frg_Description frg_description) {
    injectFrg_Description(frg_description);
  }

  /**
   * This fragment's type is Frg_User_Favorite, separate from the Act_User_Favorite activity that
   * has the next entry point.
   */
  @Override
  public void inject_user_favorite_course(Frg_User_Favorite frg_user_favorite) {
    injectFrg_User_Favorite(frg_user_favorite);
  }

  @Override
  public void inject_user_favorite(Act_User_Favorite act_user_favorite) {
    injectAct_User_Favorite(act_user_favorite);
  }

  /**
   * Act_UserComments comes from the webinar package, and its entry point follows the same
   * forwarding pattern.
   */
  @Override
  public void inject_act_userComments(Act_UserComments act_userComments) {
    injectAct_UserComments(act_userComments);
  }

  @Override
  public void inject_channel_comment(Act_ChannelComment act_channelComment) {
    injectAct_ChannelComment(act_channelComment);
  }

  @Override
  public void inject_new_address(Act_add_new_address act_add_new_address) {
    injectAct_add_new_address(act_add_new_address);
  }

  @Override
  public void inject_commentproduct(Act_CommentProduct act_commentProduct) {
    injectAct_CommentProduct(act_commentProduct);
  }

  /**
   * Act_CreateFactor gets the shared interface like the other basket screens, such as the order
   * list and new address.
   */
  @Override
  public void inject_create_factor(Act_CreateFactor act_createFactor) {
    injectAct_CreateFactor(act_createFactor);
  }

  @Override
  public void inject_dialog_voteproduct(Dialog_vote_product dialog_voteproduct) {
    injectDialog_vote_product(dialog_voteproduct);
  }

  /**
   * Act_Setting_Push is the last entry point listed. Like the rest, it delegates to a one-field
   * helper.
   */
  @Override
  public void inject_push(Act_Setting_Push act_setting_push) {
    injectAct_Setting_Push(act_setting_push);
  }

  /**
   * Every private helper has this shape: one assignment from the cached provider, then the same
   * instance is returned. The returned instance is what allows the call to be chained, and callers
   * here ignore it. In Java the right side runs before the null check on instance, so passing null
   * still triggers get(). If it is the first call, that creates the shared interface before a
   * NullPointerException is thrown.
   */
  @CanIgnoreReturnValue
  private Act_Activation injectAct_Activation(Act_Activation instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Sets retrofitApiInterface on Act_CompeleteInfo. This helper returns its argument unchanged
   * apart from that one field.
   */
  @CanIgnoreReturnValue
  private Act_CompeleteInfo injectAct_CompeleteInfo(Act_CompeleteInfo instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Main injectAct_Main(Act_Main instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Login injectAct_Login(Act_Login instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Fragment helpers assign a field directly, so they work whether or not the fragment is attached
   * yet.
   */
  @CanIgnoreReturnValue
  private Frg_Profile injectFrg_Profile(Frg_Profile instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Overwrites any value Dialog_EditProfile already held in retrofitApiInterface.
   */
  @CanIgnoreReturnValue
  private Dialog_EditProfile injectDialog_EditProfile(Dialog_EditProfile instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Category injectAct_Category(Act_Category instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Category_Single injectAct_Category_Single(Act_Category_Single instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_BlogSingle injectAct_BlogSingle(Act_BlogSingle instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Frg_Fasl gets the cached interface. It is the first of the four search fragment helpers.
   */
  @CanIgnoreReturnValue
  private Frg_Fasl injectFrg_Fasl(Frg_Fasl instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Product injectFrg_Product(Frg_Product instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_File injectFrg_File(Frg_File instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * The hashtag helpers differ only in parameter type. Each writes the same field name on its own
   * class.
   */
  @CanIgnoreReturnValue
  private Frg_Hashtag_Train injectFrg_Hashtag_Train(Frg_Hashtag_Train instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Hashtag_File injectFrg_Hashtag_File(Frg_Hashtag_File instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Hashtag_Forum injectFrg_Hashtag_Forum(Frg_Hashtag_Forum instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Hashtag_channel injectFrg_Hashtag_channel(Frg_Hashtag_channel instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Train injectFrg_Train(Frg_Train instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Training_Type injectFrg_Training_Type(Frg_Training_Type instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_All_Shop injectAct_List_All_Shop(Act_List_All_Shop instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_ShopProductSingle injectAct_ShopProductSingle(Act_ShopProductSingle instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_All_Caters injectAct_List_All_Caters(Act_List_All_Caters instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_All_Channel injectAct_List_All_Channel(Act_List_All_Channel instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_ChannelSingle injectAct_ChannelSingle(Act_ChannelSingle instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * This helper serves inject_Single_Post_Hashtag, and it sits among the channel and discuss
   * helpers.
   */
  @CanIgnoreReturnValue
  private Act_Single_post_Hashtag injectAct_Single_post_Hashtag(Act_Single_post_Hashtag instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_AllDiscuss injectFrg_AllDiscuss(Frg_AllDiscuss instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_DiscussSingle injectAct_DiscussSingle(Act_DiscussSingle instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_MyDiscuss injectFrg_MyDiscuss(Frg_MyDiscuss instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Message_Single injectAct_Message_Single(Act_Message_Single instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Serves inject_course_info_percent. It is a separate target from Frg_Training, which is
   * injected by the next helper.
   */
  @CanIgnoreReturnValue
  private Frg_Training_Percent injectFrg_Training_Percent(Frg_Training_Percent instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Training injectFrg_Training(Frg_Training instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Register injectAct_Register(Act_Register instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Teachers_Single injectAct_Teachers_Single(Act_Teachers_Single instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * This helper is one of the two exceptions to the usual field name: it writes retrofitApi.
   * Renaming that field in Act_Course_Single_New means changing this line too.
   */
  @CanIgnoreReturnValue
  private Act_Course_Single_New injectAct_Course_Single_New(Act_Course_Single_New instance) {
    instance.retrofitApi = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Training_Single injectAct_Training_Single(Act_Training_Single instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_MoreTeacher injectAct_MoreTeacher(Act_MoreTeacher instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_All_Train injectAct_List_All_Train(Act_List_All_Train instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Dialog_Vote receives the interface here. Dialog_vote_product, near the end, has a separate
   * helper of the same form.
   */
  @CanIgnoreReturnValue
  private Dialog_Vote injectDialog_Vote(Dialog_Vote instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_All_blog injectAct_List_All_blog(Act_List_All_blog instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * The webinar helpers, WebinarActivity, WebinarSingleActivity and WebinarCategoryActivity, all
   * target retrofitApiInterface.
   */
  @CanIgnoreReturnValue
  private WebinarActivity injectWebinarActivity(WebinarActivity instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private WebinarSingleActivity injectWebinarSingleActivity(WebinarSingleActivity instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private WebinarCategoryActivity injectWebinarCategoryActivity(WebinarCategoryActivity instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_MyTrains injectAct_MyTrains(Act_MyTrains instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Learning_App injectAct_Learning_App(Act_Learning_App instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Serves inject_payment. The wallet variant below is a different class with its own field.
   */
  @CanIgnoreReturnValue
  private Dialog_Codeoff injectDialog_Codeoff(Dialog_Codeoff instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Dialog_Codeoffe_wallet injectDialog_Codeoffe_wallet(Dialog_Codeoffe_wallet instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_WalletCharge injectAct_WalletCharge(Act_WalletCharge instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_MyPayments injectFrg_MyPayments(Frg_MyPayments instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Introduce_List injectAct_Introduce_List(Act_Introduce_List instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Serves inject_introduce_Add_Check. The parameter type Dialog_SendPhone decides the helper, not
   * the method name.
   */
  @CanIgnoreReturnValue
  private Dialog_SendPhone injectDialog_SendPhone(Dialog_SendPhone instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Special_offerAct injectSpecial_offerAct(Special_offerAct instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Message injectAct_Message(Act_Message instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_FavBlog injectAct_FavBlog(Act_FavBlog instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_FavProduct injectAct_FavProduct(Act_FavProduct instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * The three forum fragment helpers are independent. Injecting one does not touch the others.
   */
  @CanIgnoreReturnValue
  private Frg_Forum_First injectFrg_Forum_First(Frg_Forum_First instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Forum_Second injectFrg_Forum_Second(Frg_Forum_Second instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Forum_Third injectFrg_Forum_Third(Frg_Forum_Third instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Comments injectFrg_Comments(Frg_Comments instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_Forum_Create injectAct_Forum_Create(Act_Forum_Create instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_ForumSingle injectAct_ForumSingle(Act_ForumSingle instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Act_UsersResults receives the same object as every other target of this component.
   */
  @CanIgnoreReturnValue
  private Act_UsersResults injectAct_UsersResults(Act_UsersResults instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_UploadMessage injectAct_UploadMessage(Act_UploadMessage instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_List_Buy_Packet injectAct_List_Buy_Packet(Act_List_Buy_Packet instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Dialog_SelectCategory injectDialog_SelectCategory(Dialog_SelectCategory instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_contact injectAct_contact(Act_contact instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Splash is the other exception to the usual field name: it receives the interface in
   * apiInterface. Both Splash entry points rely on this helper.
   */
  @CanIgnoreReturnValue
  private Splash injectSplash(Splash instance) {
    instance.apiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_FreeFileList injectAct_FreeFileList(Act_FreeFileList instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Type_File injectFrg_Type_File(Frg_Type_File instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Reached only through the Act_OrderList overload of inject_Order_list.
   */
  @CanIgnoreReturnValue
  private Act_OrderList injectAct_OrderList(Act_OrderList instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_AddComment injectAct_AddComment(Act_AddComment instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Reached only through the Act_Single_order overload of inject_Order_list.
   */
  @CanIgnoreReturnValue
  private Act_Single_order injectAct_Single_order(Act_Single_order instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_Description injectFrg_Description(Frg_Description instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_User_Favorite injectAct_User_Favorite(Act_User_Favorite instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Frg_User_Favorite injectFrg_User_Favorite(Frg_User_Favorite instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Act_UserComments, from the webinar package, gets retrofitApiInterface set here.
   */
  @CanIgnoreReturnValue
  private Act_UserComments injectAct_UserComments(Act_UserComments instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_ChannelComment injectAct_ChannelComment(Act_ChannelComment instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_add_new_address injectAct_add_new_address(Act_add_new_address instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_CommentProduct injectAct_CommentProduct(Act_CommentProduct instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private Act_CreateFactor injectAct_CreateFactor(Act_CreateFactor instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Serves inject_dialog_voteproduct, after which the flow continues with the Builder below.
   */
  @CanIgnoreReturnValue
  private Dialog_vote_product injectDialog_vote_product(Dialog_vote_product instance) {
    instance.retrofitApiInterface = providesGitHubInterfaceProvider.get();
    return instance;
  }

  /**
   * Holds the two inputs in plain public fields until build() is called. A builder can be reused,
   * and each build() call makes a new component.
   */
  public static final class Builder {
    /**
     * This input is required. build() fails while it is still null, and the setter refuses null.
     */
    public NetComponent netComponent;

    /**
     * This input is optional. build() fills it with a new ApplicationModule when the caller never
     * set one.
     */
    public ApplicationModule applicationModule;

    public Builder() {
    }

    /**
     * For example, builder().netComponent(nc).build() gives a component with a default module,
     * while builder().build() with no netComponent throws IllegalStateException from
     * checkBuilderRequirement.
     */
    public ApplicationComponent build() {
      // The default is stored back into the builder, so a second build() reuses the same module
      // object instead of creating another one.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // This check runs after the module default, so the only input that can make build() fail
      // here is netComponent.
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      // Each call builds a separate component with its own DoubleCheck cache. Two builds from one
      // builder share the module and the NetComponent but call the interface factory separately.
      return new DaggerApplicationComponent(applicationModule, netComponent);
    }

    /**
     * Rejects null at once, so the failure points at this setter rather than at build(). It
     * returns the builder so calls can be chained.
     */
    public Builder netComponent(NetComponent netComponent) {
      if (netComponent == null) {
        throw new NullPointerException();
      }
      this.netComponent = netComponent;
      return this;
    }

    /**
     * Follows the same null rule as the netComponent setter. A module set here replaces the
     * default that build() would otherwise create.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException();
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }

  /**
   * Bridges NetComponent.retrofit() into a Provider<Retrofit> so that the interface factory can
   * take it like any other provider.
   */
  private static class garvidor_companyapp_training_Network_NetComponent_retrofit implements Provider<Retrofit> {
    /**
     * Fixed at construction, and this adapter keeps no other state.
     */
    public final NetComponent netComponent;

    public garvidor_companyapp_training_Network_NetComponent_retrofit(NetComponent netComponent) {
      this.netComponent = netComponent;
    }

    @Override
    public Retrofit get() {
      // Calls the NetComponent on every get() and keeps no result of its own.
      Retrofit provided = netComponent.retrofit();
      // The NetComponent method is not marked @Nullable, so a null Retrofit is rejected here with
      // an explicit message instead of being passed on to the factory.
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
