/*
 * Part of the backend stand-in (see BackendServer): the operations of the delivery team.
 */
package backend;

class DeliveryOps {

    static void register(BackendServer server) {
    }
}
