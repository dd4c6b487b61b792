package ru.weltelor.android.utils.library.authorization.storage;

import java.util.Observable;

/**
 * Обсервер для оповещения о событии состоявшейся авторизации
 * 
 */
public final class AuthNotifier extends Observable {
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
	public AuthNotifier(AuthManager manager) {
		super();
		this.manager = manager;
	}
	
	/**
	 * Overridden only to widen access: the callbacks in this package must call it, and without it
	 * notifyObservers does nothing.
	 */
	@Override
	protected final void setChanged() {
		super.setChanged();
	}
}
