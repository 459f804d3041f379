/*
 * Implemented by Act_BlogSingle. The first five methods report the post load and the last five the
 * favourite toggle; each group has wait start, wait end, success, transport failure and server
 * failure.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of Single_blogPresenter: the blog post itself and its favourite toggle.
 */
public interface Single_BlogView {
    void showWait();

    void removeWait();

    void Response(Ser_Single_blog data);

    void onFailure(String failureMessage);

    void onServerFailure(Ser_Single_blog data);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store data);

    void onFailureFav(String failureMessage);

    void onServerFailureFav(Ser_Favorite_Store data);
}
