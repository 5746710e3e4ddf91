/*
 * Session holder; when one exists, its id goes to BaseTask.execute with each request.
 */
package com.pribevan.xsb_core_net.basebean;

public class Session {
    public String id;
}
