// Stand-in for the hybrid core's listener contract: every callback is optional.
package hybridcore

interface HybridListener
