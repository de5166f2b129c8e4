package T6

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Stand-in under the decompiler's name T6.r_2: okhttp3.MultipartBody.Part, built by its
 * (private) constructor Part(headers, body); hands on to the public Part.create(headers, body).
 */
fun r_2(headers: m_2?, body: RequestBody): MultipartBody.Part = MultipartBody.Part.create(headers?.real, body)
