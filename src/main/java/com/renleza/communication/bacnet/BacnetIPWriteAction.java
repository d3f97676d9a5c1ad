/*
 * Write actions on a BacnetIPConnection whose single target value can be replaced.
 */
package com.renleza.communication.bacnet;

import com.renleza.communication.IWriteAction;

public interface BacnetIPWriteAction extends IWriteAction<BacnetIPConnection> {
    void setValue(double value) throws Exception;

}
