/*
 * Part of the backend stand-in (see BackendServer): the operations of the sourcing team.
 */
package backend;

class SourcingOps {

    static void register(BackendServer server) {
    }
}
