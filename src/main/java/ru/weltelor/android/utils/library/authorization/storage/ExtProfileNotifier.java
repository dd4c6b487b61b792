package ru.weltelor.android.utils.library.authorization.storage;

import java.util.Observable;

/**
 * Обсервер для оповещения о загрузке расширенного профиля
 * 
 */
public final class ExtProfileNotifier extends Observable {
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
	public ExtProfileNotifier(AuthManager manager) {
		super();
		this.manager = manager;
	}
	
	/**
	 * Overridden only to widen access: ExtProfileCallback must call it, and without it
	 * notifyObservers does nothing.
	 */
	@Override
	protected final void setChanged() {
		super.setChanged();
	}
}
