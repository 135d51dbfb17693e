/*
 * Part of the backend stand-in (see BackendServer): the operations of the vendor sourcing team.
 */
package backend;

class VendorSourcingOps {

    static void register(BackendServer server) {
    }
}
