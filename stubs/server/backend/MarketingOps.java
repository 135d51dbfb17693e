/*
 * Part of the backend stand-in (see BackendServer): the operations of the marketing team.
 */
package backend;

class MarketingOps {

    static void register(BackendServer server) {
    }
}
