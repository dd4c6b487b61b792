/*
 * Login screen: inflates the auth layout and hands its AuthView the app's authorization manager
 * plus register and forgot-password URLs from the shared API object, finishing through
 * AuthFinishListener when the view is dismissed. The action bar shows an up arrow and the
 * authorization title, and on pre-Honeycomb devices a touch-down outside the window closes the
 * screen.
 */
package ru.weltelor.android.afisha;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MotionEvent;

import ru.weltelor.android.afisha.api.info.Comment;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.authorization.view.AuthView;

public class Authorization extends CommonActivity {

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                Rect clickBound = new Rect();
                getWindow().getDecorView().getHitRect(clickBound);
                // getHitRect gives the decor view's bounds in its parent's coordinates; a down
                // event whose point falls outside them finishes the activity and is consumed, so
                // no view receives it.
                if (!clickBound.contains((int) ev.getX(), (int) ev.getY())) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.auth);
        Comment mccApi = App.getMccApi();
        AuthView authView = (AuthView) findViewById(R.id.auth_view);
        authView.setAuthorizationManager(App.getAuthorization());
        authView.setRegisterUrl(mccApi.getRegisterUrl());
        authView.setForgotUrl(mccApi.getForgotUrl());
        authView.setDismissListener(new AuthFinishListener(this));
    }

    @Override
    protected final void setUpActionBar() {
        super.setUpActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.authorization);
    }
}
