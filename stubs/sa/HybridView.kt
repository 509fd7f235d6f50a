// Stand-in for the hybrid container's page view contract.
package sa

interface HybridView
