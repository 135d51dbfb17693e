/*
 * Part of the backend stand-in (see BackendServer): the operations of the dispatch manager team.
 */
package backend;

class DispatchOps {

    static void register(BackendServer server) {
    }
}
