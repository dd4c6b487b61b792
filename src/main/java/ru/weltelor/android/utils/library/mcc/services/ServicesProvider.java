package ru.weltelor.android.utils.library.mcc.services;

import java.util.List;

/**
 * Interface to the fragment smart services communication.
 */
public interface ServicesProvider {

    /**
     * Get url services for an application
     * @return url services.
     */
    List getWebServices();

    /**
     * Get package services for an application
     * @return package services.
     */
    List getPackageServices();
}
