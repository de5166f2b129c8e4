/*
 * Deletes every row held by the repository's tunnel DAO.
 */
package app.eaa.signal

internal class DatabaseCleaner2(private val repository: KeyStore2) {

    suspend operator fun invoke() = repository.tunnelDao.deleteAll()
}
