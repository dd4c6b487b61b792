/*
 * Fixed list of the profile form keys name, email and phone, in that order.
 */
package ru.weltelor.android.utils.library.forms;

import java.util.ArrayList;

final class FormKeys extends ArrayList {
	FormKeys(){
		super();
		add("name");
		add("email");
		add("phone");
	}
}
