/*
 * Stand-in for the IMS resource adapter's connection spec, which no registry serves.
 */
package com.ibm.connector2.ims.ico;

import javax.resource.cci.ConnectionSpec;

public class IMSConnectionSpec
   implements ConnectionSpec {
}
