package ru.weltelor.android.utils.library.authorization.storage;

import java.util.Observable;

/**
 * Обсервер для оповещения о загрузке профиля
 * 
 */
public final class ProfileNotifier extends Observable {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;

	// ----------------------------------------------------------------------------------Constructors
	/**
	 * Главный конструктор
	 * 
	 * @param manager
	 *            Менеджер авторизации
	 */
	public ProfileNotifier(AuthManager manager) {
		super();
		this.manager = manager;
	}
	
	/**
	 * Overridden only to widen access: ProfileCallback must call it, and without it
	 * notifyObservers does nothing.
	 */
	@Override
	protected final void setChanged() {
		super.setChanged();
	}
}
