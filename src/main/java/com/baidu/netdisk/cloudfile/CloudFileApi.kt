/*
 * Builds and sends the xpan REST calls used by the cloud-file jobs. Each method builds its URI
 * with Uri.Builder and puts the account's spaceToken into access_token. It sends a GET or POST
 * through a new NetworkTaskWrapper and parses the reply with CommonParser into the named response
 * type. Some methods reshape the parsed result: the list calls recompute hasMore, and the category
 * and search calls copy into new response objects. No state is kept between calls.
 */
package com.baidu.netdisk.cloudfile

import android.net.Uri
import com.baidu.netdisk.base.network.FallbackManager
import com.baidu.netdisk.base.network.NetworkTaskWrapper
import com.baidu.netdisk.external.operation.InnerFileOperation
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.CommonParser
import com.baidu.netdisk.network.request.HttpParams
import com.google.gson.Gson
import java.io.Serializable

internal class CloudFileApi : BaseApi("", "", FallbackManager()) {

    /**
     * Creates a folder at createRequest.path by GET with method=create, isdir 1 and size 0. The
     * nullable cast returns null when send yields null, and CreateDirJob turns that into errno -1.
     */
    fun createDir(thirdAccount: ThirdAccount, createRequest: CreateDirRequest): CreateDirResponse? {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("multimedia").toString()
        val params = HttpParams().apply {
            add("method", "create")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            add("app_id", thirdAccount.account.appId)
            add("path", createRequest.path)
            add("size", "0")
            add("isdir", "1")
            add("rtype", "1")
        }

        return NetworkTaskWrapper().send(buildGetRequest(uri, params),
                CommonParser(CreateDirResponse::class.java)) as CreateDirResponse?
    }

    /**
     * Fetches metadata by POST. The cast is non-null, so a null result from send throws here
     * instead of returning null.
     */
    fun getFileMetas(thirdAccount: ThirdAccount, request: FileMetaRequest): FileMetaResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("multimedia").toString()

        val params = HttpParams().apply {
            add("method", "filemetas")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            // fsids is sent as its Gson JSON text and is left out entirely when null.
            request.fsids?.let { add("fsids", Gson().toJson(it)) }
            add("dlink", if (request.dlink) "1" else "0")
            add("thumb", "1")
            add("extra", "0")
            add("needmedia", "0")
        }
        return NetworkTaskWrapper()
                .send(buildPostRequest(uri, params),
                        CommonParser(FileMetaResponse::class.java)) as FileMetaResponse
    }

    /**
     * Queries the task endpoint for one taskid by GET, always with mark=xpan.
     */
    fun queryOperation(thirdAccount: ThirdAccount, request: QueryOperationRequest): QueryOperationResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("api")
                .appendPath("taskquery")
                .toString()

        val params = HttpParams().apply {
            add("mark", "xpan")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            add("taskid", request.taskid)
        }

        return NetworkTaskWrapper().send(buildGetRequest(uri, params),
                CommonParser(QueryOperationResponse::class.java)) as QueryOperationResponse
    }

    fun getFileList(fileListRequest: FileListRequest, thirdAccount: ThirdAccount): SdkCloudFileResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("file")
                .toString()

        val params = HttpParams().apply {
            add("method", "list")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            add("dir", fileListRequest.dir)
            add("order", fileListRequest.url.value)
            // desc is a string flag: an empty string sends 0, and any other text sends 1.
            add("desc", if (fileListRequest.desc.isEmpty()) "0" else "1")
            add("start", fileListRequest.start.toString())
            add("limit", fileListRequest.num.toString())
            add("web", "1")
            add("folder", "0")
            add("showempty", "0")
        }
        val response = NetworkTaskWrapper().send(buildGetRequest(uri, params),
                CommonParser(SdkCloudFileResponse::class.java)) as SdkCloudFileResponse
        // hasMore is set here from the page size rather than read from the server. With num 100,
        // 100 entries give true and 37 give false, and a null list counts as 0. When exactly num
        // entries remain, the next call returns an empty page.
        response.hasMore = (response.list?.size ?: 0) >= fileListRequest.num
        return response
    }

    fun getCategoryFileList(thirdAccount: ThirdAccount, fileListRequest: CategoryFileListRequest): CloudCategoryFileResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("multimedia")
                .toString()

        val params = HttpParams().apply {
            add("method", "categorylist")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            // A null category sends the text null, because toString is called on the nullable
            // value.
            add("category", fileListRequest.category?.value.toString())
            // page is 1-based and start is an item offset: page 1 sends start 0, page 3 sends 2 * limit.
            add("start", ((fileListRequest.page - 1) * fileListRequest.num).toString())
            add("limit", fileListRequest.num.toString())
            add("order", fileListRequest.order.value)
            add("desc", fileListRequest.desc.value)
        }
        // The reply is parsed as CategoryFileListResponse and then copied into the Parcelable
        // CloudCategoryFileResponse that callers receive.
        val response = NetworkTaskWrapper().send(buildPostRequest(uri, params),
                CommonParser(CategoryFileListResponse::class.java)) as CategoryFileListResponse
        // has_more arrives as a number, and any non-zero value maps to true. errno and alertmsg
        // are copied by hand because the new object would not carry them otherwise.
        return CloudCategoryFileResponse(response.categoryFiles, response.hasMore != 0).apply {
            errno = response.errno
            alertmsg = response.alertmsg
        }
    }

    /**
     * Runs a filemanager operation named by operationType by POST. method, access_token, appid and
     * opera go in the URI query. The body carries async, filelist, ondup and, for exclusive
     * requests only, device_id.
     */
    fun operateFile(thirdAccount: ThirdAccount,
                    request: InnerFileOperation<Serializable>): FileOperationResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendQueryParameter("method", "filemanager")
                .appendQueryParameter("access_token", thirdAccount.tokenInfo.spaceToken)
                .appendQueryParameter("appid", thirdAccount.account.appId)
                .appendQueryParameter("opera", request.operationType)
                .apply {
                    // Uri.Builder keeps path and query apart, so this segment still comes before
                    // the query. fromExclusive selects xpan/multimedia, and otherwise xpan/file is
                    // used.
                    appendPath(if (request.fromExclusive)
                        "multimedia" else "file")
                }.toString()

        val params = HttpParams().apply {
            add("async", request.parallelType.value.toString())
            add("filelist", Gson().toJson(request.fileList))
            add("ondup", request.duplicateType.value)
            if (request.fromExclusive) add("device_id", request.deviceId)
        }
        return NetworkTaskWrapper().send(buildPostRequest(uri, params),
                CommonParser(FileOperationResponse::class.java)) as FileOperationResponse
    }

    /**
     * Searches for key under dir by GET with recursion 0. Unlike the category call, page and num
     * are sent as they are, not turned into an offset.
     */
    fun searchFiles(thirdAccount: ThirdAccount, request: SearchFileRequest): SearchFileResponse {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("file")
                .toString()

        val params = HttpParams().apply {
            add("method", "search")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            add("key", request.key)
            add("dir", request.dir)
            add("page", request.page.toString())
            add("num", request.num.toString())
            add("recursion", "0")
            add("web", "0")
        }
        val response = NetworkTaskWrapper().send(buildGetRequest(uri, params),
                CommonParser(SearchFileListResponse::class.java)) as SearchFileListResponse
        // As in getCategoryFileList, the numeric has_more becomes a boolean, and errno and
        // alertmsg are copied into the new SearchFileResponse.
        return SearchFileResponse(response.searchFiles, response.hasMore != 0).apply {
            errno = response.errno
            alertmsg = response.alertmsg
        }
    }

    /**
     * Takes the same FileListRequest as getFileList but sends it under other names: dir as path,
     * url.value as sortby and desc as orderby. The cast is non-null, so this never returns null
     * despite the nullable type.
     */
    fun getNasFileList(fileListRequest: FileListRequest, thirdAccount: ThirdAccount): SdkCloudFileResponse? {
        val uri = Uri.Builder().scheme("https")
                .encodedAuthority("files.example")
                .appendPath("rest")
                .appendPath("2.0")
                .appendPath("xpan")
                .appendPath("nas")
                .toString()

        val params = HttpParams().apply {
            add("method", "file_list")
            add("access_token", thirdAccount.tokenInfo.spaceToken)
            add("appid", thirdAccount.account.appId)
            add("path", fileListRequest.dir)
            add("sortby", fileListRequest.url.value)
            // Empty desc sends orderby=asc; any other string sends desc.
            add("orderby", if (fileListRequest.desc.isEmpty()) {
                "asc"
            } else {
                "desc"
            })
            add("start", fileListRequest.start.toString())
            add("limit", fileListRequest.num.toString())
        }
        val response = NetworkTaskWrapper().send(buildGetRequest(uri, params),
                CommonParser(SdkCloudFileResponse::class.java)) as SdkCloudFileResponse
        // Uses the same page-size rule as getFileList: hasMore is true only when at least num
        // entries came back.
        response.hasMore = (response.list?.size ?: 0) >= fileListRequest.num
        return response
    }
}
