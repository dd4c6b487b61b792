/*
 * Adapts the shared ConfigLoader to this app's Comment configuration object, which carries an
 * extra commentLength limit. Every public merge and completeness hook casts its arguments to
 * Comment and delegates to a private overload that runs the base check and then handles
 * commentLength; refresh builds a default Comment from hard-coded values and string and integer
 * resources.
 */
package ru.weltelor.android.afisha.app.config;

import android.content.Context;
import android.support.annotation.NonNull;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.api.info.Comment;
import ru.weltelor.android.afisha.api.info.parser.CommentDetailsParser;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.mcc.api.info.AppInfo;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.config.ConfigLoader;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;

public final class ProfileManager extends ConfigLoader {
	public ProfileManager(@NonNull final InfoApi infoApi, @NonNull final ConfigPreferences preferences) {
		super(infoApi, preferences, new CommentDetailsParser());
	}

	private void fillMissing(final Comment target, final Comment source) {
		// Calls the base class's method directly, not the public override below, which would route
		// straight back here.
		super.fillMissing(target, source);
		// A non-positive length counts as missing; a target at 0 with source 500 ends with 500.
		if (target.commentLength <= 0) {
			target.commentLength = source.commentLength;
		}
	}

	private boolean hasAllFields(final Comment obj) {
		// Requires commentLength above zero, so a Comment that passes the base check but has
		// length 0 is still incomplete.
		return super.hasAllFields(obj) && obj.commentLength > 0;
	}

	@Override
	public int getAppId() {
		return App.getInstance().getVersionCode();
	}

	@Override
	public final void merge(final Object target, final Object source) {
		fillMissing((Comment) target, (Comment) source);
	}

	/**
	 * Arguments must be Comment instances or the cast throws ClassCastException.
	 */
	@Override
	public final void fillMissing(final AppInfo target, final AppInfo source) {
		fillMissing((Comment) target, (Comment) source);
	}

	@Override
	public final boolean isComplete(final Object obj) {
		return hasAllFields((Comment) obj);
	}

	@Override
	public final boolean hasAllFields(final AppInfo obj) {
		return hasAllFields((Comment) obj);
	}

	/**
	 * Reports stale exactly when the data loader says the device is online.
	 */
	@Override
	public boolean isStale() {
		return App.getDataLoader().isOnline();
	}

	@Override
	public void refresh() {
		final Context context = App.getInstance();
		// value is declared by the base class, so each setter call casts it back to Comment.
		// commentLength comes from an integer resource rather than staying zero.
		value = new Comment();
		((Comment) value).setDomain("portal.example");
		((Comment) value).setDomainUrl(App.qualifyUrl("http://portal.example/"));
		((Comment) value).setRegionDomain("portal.example");
		((Comment) value).setRegionDomainUrl(App.qualifyUrl("http://portal.example/"));
		((Comment) value).setCityCode("");
		((Comment) value).setCityName("\u0410\u0440\u0445\u0430\u043d\u0433\u0435\u043b\u044c\u0441\u043a");
		((Comment) value).setRegionName("");
		((Comment) value).setSupportPhoneFriendly("");
		((Comment) value).setSupportPhone("");
		((Comment) value).setSupportEmail(context.getResources().getString(R.string.support_email));
		((Comment) value).setRegisterUrl(App.qualifyUrl(context.getString(R.string.register_url, "portal.example")));
		((Comment) value).setForgotUrl(App.qualifyUrl(context.getString(R.string.forgot_url, "portal.example")));
		((Comment) value).setShareApplicationUrl(context.getString(R.string.app_share_url, "29"));
		((Comment) value).commentLength = context.getResources().getInteger(R.integer.field_comment_text_max_length);
	}
}
