/*
 * Screen for writing a new comment. createArguments builds the extras that onCreate passes to
 * CommentAddView, which is wired to the app's captcha, comments and authorization managers, the
 * configured maximum length and a listener for added comments. All view setup is skipped when the
 * base class reports the app not yet initialized. While started, the screen listens for
 * authorization changes and invalidates the options menu, which offers a login item only to
 * unauthorized users; openAuthorization starts the Authorization screen.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.comments.library.CommentAddView;
import ru.weltelor.android.utils.library.DrawableUtils;

public class CommentAdd extends SecondaryActivity {

    private CommentAddAuthListener authObserver;
    CommentAddView commentView;

    /**
     * Создание параметров для CommentAdd.
     *
     * @param objectId Тип комментируемого объекта.
     * @param itemId   Id комментируемого объекта.
     * @return Параметры для передачи в CommentAdd.
     */
    public static Bundle createArguments(String objectId, long itemId, String quote) {
        // The quote parameter is passed through unchanged; the Bundle's keys and layout are
        // decided by CommentAddView.
        return CommentAddView.createArguments(objectId, itemId, quote);
    }

    static void openAuthorization(CommentAdd activity) {
        activity.startActivity(new Intent(activity, Authorization.class));
    }

    private Drawable updateHeader() {
        return DrawableUtils.getTintedDrawable(this, R.drawable.textfield_dense, R.color.textfield_tint);
    }

    @Override
    protected final void setUpActionBar() {
        super.setUpActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.comments);
        getSupportActionBar().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(initialized) {
            authObserver = new CommentAddAuthListener(this);
            setContentView(R.layout.comment_new_common);

            commentView = (CommentAddView) findViewById(R.id.comment_add_view);

            commentView.setCaptchaManager(App.getCaptchaLoader());
            commentView.setCommentsManager(App.getCommentsApi());
            commentView.setAuthorizationManager(App.getAuthorization());
            commentView.setMaxLength((int) App.getMccApi().commentLength);
            commentView.setCommentParams(getIntent().getExtras());
            commentView.setOnNewCommentAddListener(new CommentAddListener(this));

            commentView.setFieldNameDrawable(updateHeader());
            commentView.setFieldCaptchaBackground(updateHeader());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The login action is added only for an unauthorized user and is always shown in the
        // action bar; its click goes to CommentAddMenuListener.
        if (!App.getAuthorization().preferences.isAuthorized()) {
            MenuItem item = menu.add(R.string.menu_auth_login).setIcon(R.drawable.ic_account_circle_white);
            item.setOnMenuItemClickListener(new CommentAddMenuListener(this));
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (initialized) {
            App.getAuthorization().preferences.addListener(authObserver);
            // Invalidating the menu makes onCreateOptionsMenu re-check authorization, so the login
            // item appears or disappears when the screen becomes visible again.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        App.getAuthorization().preferences.removeListener(authObserver);
    }
}
