package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's address list from the last addresses response, so the order screen can pick
 * the default address or the one chosen on the address list by its id.
 */
public class AddressManager extends DataManager {
    private static AddressManager instance;

    private List<Address.AddressesBean> addresses = new ArrayList<>();

    private AddressManager() {
    }

    public static AddressManager getInstance() {
        if (instance == null) {
            synchronized (AddressManager.class) {
                if (instance == null) {
                    instance = new AddressManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the kept list with the response's addresses. A null response or list leaves an
     * empty list.
     */
    public void setAddress(Address address) {
        addresses = new ArrayList<>();
        if (address != null && address.getAddresses() != null) {
            addresses.addAll(address.getAddresses());
        }
    }

    /**
     * The address with the given id, or null when the kept list has none with it.
     */
    public Address.AddressesBean getAddress(int addressId) {
        for (Address.AddressesBean bean : addresses) {
            if (bean.getId() == addressId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The address marked as default, or null when none is.
     */
    public Address.AddressesBean getDefaultAddress() {
        for (Address.AddressesBean bean : addresses) {
            if (bean.isDefaultX()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        addresses = new ArrayList<>();
    }
}
