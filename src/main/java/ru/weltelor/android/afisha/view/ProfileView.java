/*
 * A FrameLayout header showing an avatar, a name and an email, with a menu button that opens a
 * dropdown of menuItems. Every constructor runs init. init inflates profile_view, looks up the
 * child views, wires the button to a ProfileClickListener and builds imageOptions once for avatar
 * loads. Name and email hide themselves when empty, and the avatar is requested only when its url
 * is non-empty.
 */
package ru.weltelor.android.afisha.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.Utils;
import ru.weltelor.android.utils.library.authorization.storage.Photo2;

public class ProfileView extends FrameLayout {

    public CircleImageView avatarView;
    private TextView nameView;
    private TextView emailView;
    View menuView;

    /**
     * Entries for the dropdown; showMenu does nothing while this is null or empty.
     */
    public List menuItems;

    private d_2 imageOptions;

    public ProfileView(Context context) {
        super(context);

        init();
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.profile_view, this);

        avatarView = (CircleImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.profile_name);
        emailView = (TextView) findViewById(R.id.profile_email);
        menuView = findViewById(R.id.profile_menu);
        menuView.setOnClickListener(new ProfileClickListener(this));

        imageOptions = getDisplayImageOptions();
    }

    /**
     * Hides the view for text that Utils.isEmpty counts as empty, but still assigns the text.
     */
    private static void setTextOrHide(TextView view, String text) {
        view.setVisibility(Utils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    // показывает выпадающее меню профиля под кнопкой меню
    static void showMenu(ProfileView view) {
        if (view.menuItems != null && !view.menuItems.isEmpty()) {
            ListPopupWindow popup = new ListPopupWindow(view.getContext());
            popup.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.profile_list_item, view.menuItems));
            popup.setAnchorView(view.menuView);
            // Modal, so the popup takes focus and a touch outside dismisses it instead of reaching
            // the views below.
            popup.setModal(true);
            // Fixed width from drawer_drop_down_width; the horizontal offset below reads this
            // width.
            popup.setWidth(view.getResources().getDimensionPixelOffset(R.dimen.drawer_drop_down_width));
            popup.setHeight(ListPopupWindow.WRAP_CONTENT);
            // Shifts the popup left so its right edge meets the button's; a 48 px button and 200
            // px popup give -152.
            popup.setHorizontalOffset(view.menuView.getWidth() - popup.getWidth());
            // Negative button height lifts the popup so its top covers the button instead of
            // starting below it.
            popup.setVerticalOffset(-view.menuView.getHeight());
            popup.setOnItemClickListener(new ProfileItemClickListener(view, popup));
            popup.show();
        }
    }

    private d_2 getDisplayImageOptions() {
        e_2 imageOptionsBuilder = new e_2();
        imageOptionsBuilder.g = true;
        imageOptionsBuilder.h = true;
        imageOptionsBuilder.i = true;
        imageOptionsBuilder.j = com.a.a.b.a.e.d;
        return imageOptionsBuilder.a();
    }

    public void setAvatar(Photo2 avatar) {
        // With an empty url nothing is requested and the avatar view keeps its current image.
        if (!Utils.isEmpty(avatar.url)) {
            f_2.a().a(avatar.url, avatarView, imageOptions);
        }
    }

    public void setEmail(String email) {
        setTextOrHide(emailView, email);
    }

    public void setName(String name) {
        setTextOrHide(nameView, name);
    }
}
