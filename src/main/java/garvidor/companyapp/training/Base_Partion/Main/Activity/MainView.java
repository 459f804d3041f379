/*
 * Declares the callbacks a home screen implements to receive each section's progress and outcome.
 * Thirteen sections each get five methods: showWait and removeWait take no data, Responce takes
 * the parsed body, onFailure takes only a message string, and onServerFailure takes a body of the
 * same type as Responce. The two block methods take no argument and carry no section suffix.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;

/**
 * Callbacks of MainPresenter. Each home section has its own wait, result and failure methods;
 * blockUser (401) and blockDevice (409) are shared by all sections.
 */
public interface MainView {
    void blockUser();

    void blockDevice();

    /**
     * The group without a suffix covers the whole first page, which arrives as one Ser_First_Page.
     */
    void showWait();

    void removeWait();

    void Responce(Ser_First_Page data);

    void onFailure(String failureMessage);

    /**
     * Unlike onFailure, a server failure hands over a typed body, so an implementation can read
     * what the body holds instead of a message.
     */
    void onServerFailure(Ser_First_Page data);

    void showWait_ad();

    void removeWait_ad();

    /**
     * The ad, banner, slider and special_offer groups all take Ser_Sliders, so only the method
     * that is called tells which section the data belongs to.
     */
    void Responce_ad(Ser_Sliders data);

    void onFailure_ad(String failureMessage);

    void onServerFailure_ad(Ser_Sliders data);

    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders data);

    void onFailure_banner(String failureMessage);

    void onServerFailure_banner(Ser_Sliders data);

    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs data);

    void onFailure_blog(String failureMessage);

    void onServerFailure_blog(Ser_Blogs data);

    void showWait_category();

    void removeWait_category();

    /**
     * The category group takes Ser_Category from the forum model package, not a type from this
     * package.
     */
    void Responce_category(Ser_Category data);

    void onFailure_category(String failureMessage);

    void onServerFailure_category(Ser_Category data);

    void showWait_free_files();

    void removeWait_free_files();

    /**
     * Free files arrive as Ser_Trainings_Free, whose items are Obj_File_Free rather than Obj_Data.
     */
    void Responce_free_files(Ser_Trainings_Free data);

    void onFailure_free_files(String failureMessage);

    void onServerFailure_free_files(Ser_Trainings_Free data);

    void showWait_tag();

    void removeWait_tag();

    void Responce_tag(Ser_Carets data);

    void onFailure_tag(String failureMessage);

    void onServerFailure_tag(Ser_Carets data);

    void showWait_shop_product();

    void removeWait_shop_product();

    /**
     * shop_product and training share Ser_Trainings; as with the slider types, only the callback
     * name separates them.
     */
    void Responce_shop_product(Ser_Trainings data);

    void onFailure_shop_product(String failureMessage);

    void onServerFailure_shop_product(Ser_Trainings data);

    void showWait_slider();

    void removeWait_slider();

    void Responce_slider(Ser_Sliders data);

    void onFailure_slider(String failureMessage);

    void onServerFailure_slider(Ser_Sliders data);

    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders data);

    void onFailure_special_offer(String failureMessage);

    void onServerFailure_special_offer(Ser_Sliders data);

    void showWait_Stories();

    void removeWait_Stories();

    void Responce_Stories(Ser_Stories data);

    void onFailure_Stories(String failureMessage);

    void onServerFailure_Stories(Ser_Stories data);

    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher data);

    void onFailure_teacher(String failureMessage);

    void onServerFailure_teacher(Ser_Teacher data);

    void showWait_training();

    void removeWait_training();

    void Responce_training(Ser_Trainings data);

    void onFailure_training(String failureMessage);

    void onServerFailure_training(Ser_Trainings data);
}
