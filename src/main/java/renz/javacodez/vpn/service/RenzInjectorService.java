/*
 * An empty class, used as the type of a static field on the VPN screen base.
 */
package renz.javacodez.vpn.service;

public class RenzInjectorService {
}
